/*
 * Robolectric tests for NativeTemplateInters and for VivoAdSDK's switching between banner and
 * paster. Every listener call is recorded as a string in events, so the tests can check order.
 * Each test starts from a new singleton and a new SecActivity, with banner, paster and the showing
 * flag reset. This is needed because all of these are static and would otherwise carry over
 * between tests.
 */
package com.torlavio.sdk.gg.vivo.nv;

import static com.asc.sdk.TestViews.click;
import static com.asc.sdk.TestViews.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.asc.sdk.R;
import com.asc.sdk.SecActivity;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.vivo.VivoAdSDK;
import com.torlavio.sdk.gg.vivo.v2.NativeBigAd;
import com.torlavio.sdk.gg.vivo.v2.SystemBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeTemplateIntersTest {
    private SecActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The singleton's private static instance is set to null through reflection, so that
        // getInstance builds a fresh one for this test.
        Field instance = NativeTemplateInters.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(SecActivity.class).setup().get();
        VivoAdSDK.getInstance().setBannerAndPaster(null, null);
        VivoAdSDK.getInstance().setIntersIsShowing(false);
        // Both listeners append to the same list, so ad events and MARSDK results appear
        // interleaved in the order they fire.
        VivoAdSDK.getInstance().setListener(new VivoAdSDK.IAdListener() {
            @Override
            public void onLoaded(int type) {
                events.add("loaded " + type);
            }

            @Override
            public void onFailed(int type, int code, String msg) {
                events.add("failed " + type + " " + code);
            }

            @Override
            public void onClicked(int type) {
                events.add("clicked " + type);
            }

            @Override
            public void onShow(int type) {
                events.add("show " + type);
            }

            @Override
            public void onClosed(int type) {
                events.add("closed " + type);
            }
        });
        MARSDK.getInstance().setResultListener(new MARSDK.IResultListener() {
            @Override
            public void onResult(int code, String msg) {
                events.add("result " + code + " " + msg);
            }
        });
    }

    @Test
    public void loadsWithIdRotationShowsOverTheBannerAndClosesBackToIt() {
        SystemBannerAd banner = new SystemBannerAd(new String[]{"b1"}, "banner");
        banner.init();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is read as the last child of the content view right after the
        // banner's init, before any other unit has added an overlay.
        ViewGroup bannerContainer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        banner.load();
        banner.show();
        VivoAdSDK.getInstance().setBannerAndPaster(banner, null);
        NativeTemplateInters inters = NativeTemplateInters.getInstance();

        // The expected events below show one failed id, with code 40001, followed by a successful
        // load, both reported with ad type 7.
        inters.loadNativeTemplate(";t2");
        idle(0);
        assertEquals(List.of("failed 7 40001", "loaded 7"), events);
        assertTrue(inters.getNativeExpressFlag());
        idle(2000);
        inters.showNativeExpressView();
        idle(0);
        // The test checks the visibility of the parent of the template content view, since that
        // parent is the overlay being shown and hidden.
        View overlay = (View) activity.findViewById(R.id.vivo_native_template_content).getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Showing the interstitial empties the banner container. The close later puts a banner
        // view back.
        assertEquals(0, bannerContainer.getChildCount());
        assertTrue(events.contains("show 7"));

        events.clear();
        click(overlay, "Close");
        idle(0);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1, bannerContainer.getChildCount());
        // A close reports type 7 as closed, then MARSDK result 101 with "0", then an automatic
        // reload that gives the same failed-then-loaded pair.
        assertEquals(List.of("closed 7", "result 101 0", "failed 7 40001", "loaded 7"), events);
        assertTrue(inters.getNativeExpressFlag());

        // The reloaded ad is shown at once, with no idling in between.
        inters.showNativeExpressView();
        overlay = (View) activity.findViewById(R.id.vivo_native_template_content).getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        events.clear();
        // Clicking the ad also ends the interstitial. The click event replaces the closed event,
        // and the same result and reload follow.
        click(overlay, "AD");
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(List.of("clicked 7", "result 101 0", "failed 7 40001", "loaded 7"), events);
    }

    @Test
    public void anEmptyIdListIsRefusedWithALogLine() {
        // An empty string gives no ids, so nothing loads, no listener fires, and only a log line
        // remains.
        NativeTemplateInters.getInstance().loadNativeTemplate("");
        idle(0);
        assertTrue(events.isEmpty());
        assertFalse(NativeTemplateInters.getInstance().getNativeExpressFlag());
        // The test reads the second MARSDK-tagged entry, so any other MARSDK log line written
        // earlier would change where this message has to sit.
        assertEquals("vivo load native template param is empty", ShadowLog.getLogsForTag("MARSDK").get(1).msg);
    }

    @Test
    public void bannerOrPasterShowsThePasterWithoutBannerButNotOverAnInterstitial() {
        NativeBigAd paster = new NativeBigAd(new String[]{"p1"}, "paster");
        paster.init();
        paster.load();
        idle(0);
        View overlay = (View) activity.findViewById(R.id.mar_paster_layout).getParent();
        VivoAdSDK.getInstance().setBannerAndPaster(null, paster);
        // While an interstitial is marked as showing, showBannerOrPaster returns early and the
        // paster stays hidden.
        VivoAdSDK.getInstance().setIntersIsShowing(true);
        VivoAdSDK.getInstance().showBannerOrPaster();
        assertEquals(View.GONE, overlay.getVisibility());
        VivoAdSDK.getInstance().setIntersIsShowing(false);
        // No banner is set, so the paster is the unit that gets shown.
        VivoAdSDK.getInstance().showBannerOrPaster();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // hideBannerOrPaster hides whichever of the two units is set, which here is only the
        // paster.
        VivoAdSDK.getInstance().hideBannerOrPaster();
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
