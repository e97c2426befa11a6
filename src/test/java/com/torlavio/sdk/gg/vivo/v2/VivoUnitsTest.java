/*
 * Robolectric tests that take each vivo ad unit through load, show, close and refresh. The checks
 * run against the views each unit adds to SecActivity's content view, or against the dialog it
 * opens, and against the MARSDK results the video unit reports. Time moves only when a test calls
 * idle, so delays such as the 30 s banner refresh and the show spacing can be stepped to the
 * millisecond. Each test builds a new activity, and the result listener records every result as a
 * "code msg" string in results.
 */
package com.torlavio.sdk.gg.vivo.v2;

import static com.asc.sdk.TestViews.click;
import static com.asc.sdk.TestViews.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.asc.sdk.R;
import com.asc.sdk.SecActivity;
import com.torlavio.sdk.MARSDK;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoUnitsTest {
    /**
     * With a single id, every load and refresh asks for pos1.
     */
    private static final String[] IDS = {"pos1"};
    private SecActivity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SecActivity.class).setup().get();
        MARSDK.getInstance().setResultListener(new MARSDK.IResultListener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
    }

    /**
     * Returns the newest child of the content view. The tests call it right after the unit under
     * test has added its view.
     */
    private ViewGroup lastContentChild() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** The overlay that holds the view with this id. */
    private View overlayOf(int id) {
        View view = activity.findViewById(id);
        // Climbs the parents until it reaches the direct child of the content view, which is the
        // overlay whose visibility the unit toggles.
        while (view.getParent() != activity.findViewById(android.R.id.content)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View dialogView() {
        // Units that show a dialog are inspected through the decor view of the latest dialog
        // shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void systemBannerShowsAtTheBottomComesBackAfterACloseAndRefreshes() {
        SystemBannerAd ad = new SystemBannerAd(IDS, "banner");
        ad.init();
        ViewGroup container = lastContentChild();
        // With no position set, the container sits at the bottom centre.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        ad.load();
        ad.show();
        idle(0);
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);
        // Close takes the banner view out of its container.
        click(container, "Close");
        assertEquals(0, container.getChildCount());
        // 29 s after the close nothing has come back. The next 1 s reaches 30 s, which is the
        // refresh interval from MggControl.
        idle(29000);
        assertEquals(0, container.getChildCount());
        idle(1000);
        // assertSame shows that the banner comes back with the view it already loaded, not a new
        // one.
        assertSame(first, container.getChildAt(0));
        // the count starts again at the re-show, so the reload comes getBannerUpdate() later
        idle(25000);
        assertSame(first, container.getChildAt(0));
        // The 30 s after the re-show is reached only with this step, so from here on the container
        // holds a different view.
        idle(5000);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void systemBannerGoesToTheTopAfterSetShowPos1() {
        SystemBannerAd ad = new SystemBannerAd(IDS, "banner");
        // Set before init, and the gravity check after init relies on that order.
        ad.setShowPos(1);
        ad.init();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) lastContentChild().getLayoutParams()).gravity);
    }

    @Test
    public void nativeBannerFillsShowsClosesComesBackAndRefreshesWithTheNextId() {
        // Two ids, so the refresh can be seen moving from pos1 to pos2.
        NativeBannerAd ad = new NativeBannerAd(new String[]{"pos1", "pos2"}, "nativeBanner");
        ad.init();
        View overlay = overlayOf(R.id.mar_banner_layout);
        assertEquals(View.GONE, overlay.getVisibility());
        ad.load();
        idle(0);
        // The filled ad takes its title and description text from the id it was loaded with.
        assertEquals("Ad pos1", ((TextView) activity.findViewById(R.id.mar_banner_title)).getText().toString());
        assertEquals("Placeholder ad for pos1", ((TextView) activity.findViewById(R.id.mar_banner_desc)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.mar_banner_img)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.mar_banner_logo)).getDrawable());
        ad.show();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(overlay, "Close");
        assertEquals(View.GONE, overlay.getVisibility());
        // 30 s after the close the overlay is visible again. Another 30 s brings a reload from
        // pos2 while the overlay stays visible.
        idle(30000);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        idle(30000);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Ad pos2", ((TextView) activity.findViewById(R.id.mar_banner_title)).getText().toString());
    }

    @Test
    public void interstitialsLoadShowAndClose() {
        // Both dialog interstitial kinds follow the same path: load, show a dialog, then close it
        // with its button.
        for (AdInst ad : new AdInst[]{new IntersAd(IDS, "inters"), new IntersVideoAd(IDS, "intersVideo")}) {
            ad.load();
            // idle(0) lets the posted load callback run before the state is checked.
            idle(0);
            assertEquals(AdInst.LoadState.LOADED, ad.loadState);
            ad.show();
            idle(0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(ad.beShow);
            click(dialogView(), "Close");
            assertFalse(dialog.isShowing());
            assertFalse(ad.beShow);
        }
    }

    @Test
    public void videoReportsRewardOnlyWhenClosedWithItsButton() {
        VideoAd ad = new VideoAd(IDS, "video");
        ad.load();
        ad.show();
        idle(0);
        click(dialogView(), "Close");
        // Waits out the show spacing, otherwise the second show would be skipped.
        idle(ad.recordShowTimeSpace);
        ad.show();
        idle(0);
        // A back press closes the video without using the button, which the results mark with "0"
        // instead of "1".
        ShadowDialog.getLatestDialog().onBackPressed();
        idle(0);
        // The order follows the two closes: the button first, then the back press.
        assertEquals(List.of("100 1", "100 0"), results);
    }

    @Test
    public void nativeInterstitialAndBigAdFillShowAndCloseTheirOverlays() {
        NativeIntersAd inters = new NativeIntersAd(IDS, "nativeInters");
        NativeBigAd big = new NativeBigAd(IDS, "nativeBig");
        inters.init();
        big.init();
        View intersOverlay = overlayOf(R.id.mar_inters_layout);
        View bigOverlay = overlayOf(R.id.mar_paster_layout);
        assertEquals(View.GONE, intersOverlay.getVisibility());
        assertEquals(View.GONE, bigOverlay.getVisibility());
        inters.load();
        big.load();
        idle(0);
        assertEquals("Ad pos1", ((TextView) activity.findViewById(R.id.mar_inters_title)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.mar_inters_big_img)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.mar_paster_img)).getDrawable());
        inters.show();
        big.show();
        assertEquals(View.VISIBLE, intersOverlay.getVisibility());
        assertEquals(View.VISIBLE, bigOverlay.getVisibility());
        click(intersOverlay, "Close");
        click(bigOverlay, "Close");
        assertEquals(View.GONE, intersOverlay.getVisibility());
        assertEquals(View.GONE, bigOverlay.getVisibility());
    }

    /**
     * Shared check for template units: the overlay is the ad_container that holds a
     * VivoNativeExpressView, and hideWith is the text clicked to hide it.
     */
    private void templateShowsAndHides(AdInst ad, String hideWith) {
        ad.load();
        ad.show();
        idle(0);
        ViewGroup overlay = lastContentChild();
        assertEquals(R.id.ad_container, overlay.getId());
        assertTrue(overlay.getChildAt(0) instanceof VivoNativeExpressView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(overlay, hideWith);
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(ad.beShow);
    }

    @Test
    @Config(qualifiers = "land")
    public void templateInterstitialTakesTheLandscapeLayoutAndHidesOnClick() {
        templateShowsAndHides(new NativeTemplateIntersAd(IDS, "template"), "AD");
    }

    @Test
    public void templateUnitsShowTheirAdAgainAfterACloseAndTheirSpacing() {
        for (AdInst ad : new AdInst[]{new NativeTemplateIntersAd(IDS, "template"), new NativeTemplateBigAd(IDS, "templateBig")}) {
            // Calling hide before any load checks that hiding an idle unit does not stop a later
            // show.
            ad.hide();
            templateShowsAndHides(ad, "Close");
            // Only 600 ms pass after the first show, yet the assertions below expect the overlay
            // back, so these units accept a second show after this short gap.
            idle(600);
            ad.show();
            idle(0);
            ViewGroup overlay = lastContentChild();
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertTrue(overlay.getChildAt(0) instanceof VivoNativeExpressView);
        }
    }

    @Test
    public void aUnitWhoseIdsAllFailReportsTheFailureAndShowsNothing() {
        // Two empty ids: both fail, triesLeft reaches 0, and the show asked for while loading is
        // dropped.
        IntersAd ad = new IntersAd(new String[]{"", ""}, "inters");
        ad.load();
        ad.show();
        idle(0);
        assertEquals(AdInst.LoadState.FAILED, ad.loadState);
        assertNull(ShadowDialog.getLatestDialog());
        // The last MARSDK log line is the message loadNext writes when no id is left.
        assertEquals("inters load failed: no id left", ShadowLog.getLogsForTag("MARSDK").get(ShadowLog.getLogsForTag("MARSDK").size() - 1).msg);
    }
}
