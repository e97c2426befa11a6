/*
 * Tests AdInst's id rotation, pending show, show spacing and tick directly through the Unit
 * subclass. A Unit's loads never finish on their own, so each test decides the outcome by calling
 * onLoad.
 */
package com.torlavio.sdk.gg.vivo.v2;

import static com.asc.sdk.TestViews.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdInstTest {
    /** A unit whose loads are answered by the test. */
    static class Unit extends AdInst {
        /**
         * Records every id passed to doLoad, in order, so the tests can check the rotation.
         */
        final List<String> loads = new ArrayList<>();
        int shows;
        int ticks;

        Unit(String... ids) {
            super(ids, "unit");
        }

        @Override
        protected void doLoad(String id) {
            loads.add(id);
        }

        @Override
        protected void doShow() {
            // Counts the show and calls onShow(true) at once, as a real unit would once its ad
            // appears, so beShow can be checked.
            shows++;
            onShow(true);
        }

        @Override
        protected void doHide() {
            // Reports the hide back, so beShow drops to false.
            onHide();
        }

        @Override
        protected void doTick() {
            ticks++;
        }
    }

    @Test
    public void idsAreTakenInTurnAndAFailureMovesOnUntilEachWasTried() {
        Unit unit = new Unit("a", "b", "c");
        unit.load();
        // Each failure calls loadNext, which takes the next id. With three ids, the third failure
        // leaves triesLeft at 0 and the state becomes FAILED.
        unit.onLoad(false);
        unit.onLoad(false);
        unit.onLoad(false);
        assertEquals(Arrays.asList("a", "b", "c"), unit.loads);
        assertEquals(AdInst.LoadState.FAILED, unit.loadState);
        unit.load();
        unit.onLoad(true);
        assertEquals(AdInst.LoadState.LOADED, unit.loadState);
        // load does not reset idIndex. After a, b, c and a, this load therefore starts at b,
        // because the counter keeps rotating across loads.
        unit.load();
        assertEquals(Arrays.asList("a", "b", "c", "a", "b"), unit.loads);
    }

    @Test
    public void showWaitsForTheLoadAndKeepsItsSpacing() {
        Unit unit = new Unit("a");
        // This show comes before any load. The state is NONE, not LOADING, so the show is dropped
        // rather than held.
        unit.show();
        unit.load();
        // While the unit is LOADING, the show is kept as pending and is carried out inside
        // onLoad(true).
        unit.show();
        assertEquals(0, unit.shows);
        unit.onLoad(true);
        assertEquals(1, unit.shows);
        assertTrue(unit.beShow);
        unit.hide();
        assertFalse(unit.beShow);
        assertEquals(AdInst.LoadState.LOADED, unit.loadState);
        // This show comes within the 3000 ms spacing of the first, so it is skipped.
        unit.show();
        assertEquals(1, unit.shows);
        // After recordShowTimeSpace ms of looper time, now - lastShowTime equals the spacing,
        // which is not less than it, so the next show goes through.
        idle(unit.recordShowTimeSpace);
        unit.show();
        assertEquals(2, unit.shows);
    }

    @Test
    public void aPendingShowIsDroppedByHideOrByAFailedLoad() {
        Unit unit = new Unit("a");
        unit.load();
        unit.show();
        // hide clears showPending, so the later successful load shows nothing.
        unit.hide();
        unit.onLoad(true);
        assertEquals(0, unit.shows);
        unit.load();
        unit.show();
        // With one id, a single failure uses up the tries, and loadNext clears showPending. The
        // next successful load therefore shows nothing either.
        unit.onLoad(false);
        unit.load();
        unit.onLoad(true);
        assertEquals(0, unit.shows);
    }

    @Test
    public void initTicksEveryFiveSeconds() {
        Unit unit = new Unit("a");
        unit.init();
        // The first tick is posted 5000 ms after init. At 4999 ms there is no tick yet, and one
        // more millisecond brings the first.
        idle(4999);
        assertEquals(0, unit.ticks);
        idle(1);
        assertEquals(1, unit.ticks);
        // Each tick reposts itself 5000 ms later, so 10 s more adds two ticks, making 3 in all.
        idle(10000);
        assertEquals(3, unit.ticks);
    }
}
