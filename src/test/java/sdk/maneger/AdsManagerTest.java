/*
 * Checks how AdsManager turns numbered messages into banner, interstitial, video, reward and link
 * actions, running each test against a freshly built SecActivity under Robolectric. Ad loads
 * answer later on the main looper, so each test calls idle before asserting. Assertions read the
 * shared static banner container, the interstitial held in InteractionExpressActivity.mTTAd, the
 * latest dialog and toast, and the static counters on AdsManager. setUp resets all of that static
 * state before every test.
 */
package sdk.maneger;

import static com.asc.sdk.TestViews.click;
import static com.asc.sdk.TestViews.idle;
import static com.asc.sdk.TestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.asc.sdk.SecActivity;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private SecActivity activity;

    @Before
    public void setUp() {
        // Static fields outlive a test within the same JVM, so they are reset before the activity
        // is built. Otherwise counters such as showbanner would carry over and the alternation
        // tests would start on the wrong branch.
        BannerExpressActivity.mBannerContainerLayout = null;
        InteractionExpressActivity.mTTAd = null;
        AdsManager.isShowBanner = true;
        AdsManager.isShowVideo = true;
        AdsManager.newchap = true;
        AdsManager.showbanner = 0;
        AdsManager.showFullVieo = 0;
        AdsManager.IsShowReaVideo = false;
        activity = Robolectric.buildActivity(SecActivity.class).setup().get();
    }

    private static RelativeLayout banner() {
        return BannerExpressActivity.mBannerContainerLayout;
    }

    /**
     * The latest dialog's decor view is the root that click and withText search for buttons and
     * labels.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void openBannerLoadsA600x60BannerAndSetsIndex() {
        // Message type 0 opens a banner, and its second argument is stored as AdsIndex.
        AdsManager.sendAds(0, 5);
        idle(100);
        assertEquals(5, AdsManager.AdsIndex);
        assertEquals(1, banner().getChildCount());
        float density = activity.getResources().getDisplayMetrics().density;
        // The cast truncates the same way the dp conversion does: at density 1.5, 600 dp gives 900
        // px and 60 dp gives 90 px.
        assertEquals((int) (600 * density), banner().getChildAt(0).getLayoutParams().width);
        assertEquals((int) (60 * density), banner().getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void eachMessageActsOnItsOwnType() {
        // A plaque message sent first must leave the banner alone. showbanner counts only that
        // plaque call, and the container holds just the one banner.
        AdsManager.sendAds(2, 0);
        AdsManager.sendAds(0, 0);
        idle(200);
        assertEquals(1, AdsManager.showbanner);
        assertEquals(1, banner().getChildCount());
    }

    @Test
    public void closeBannerEmptiesTheContainer() {
        AdsManager.sendAds(0, 1);
        idle(100);
        AdsManager.sendAds(1, 1);
        idle(100);
        assertEquals(0, banner().getChildCount());
    }

    @Test
    public void plaqueAlternatesFullScreenVideoAndInterstitialAndCountsEveryCall() {
        // Counting from zero, the first plaque shows a full-screen video dialog and loads no
        // interstitial. The second loads an interstitial into mTTAd and shows it in a new dialog,
        // and showbanner counts both calls.
        AdsManager.sendAds(2, 0);
        idle(200);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertNull(InteractionExpressActivity.mTTAd);
        AdsManager.sendAds(2, 0);
        idle(200);
        assertNotNull(InteractionExpressActivity.mTTAd);
        assertNotSame(video, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, AdsManager.showbanner);
    }

    @Test
    public void rewardVideoIsVerifiedOnlyWhenClosedWithItsButton() {
        AdsManager.sendAds(3, 0);
        idle(200);
        // Back closes the reward dialog without its button, so IsShowReaVideo must stay false.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle(0);
        assertFalse(AdsManager.IsShowReaVideo);
        AdsManager.sendAds(3, 0);
        idle(200);
        // Only the Close button marks the reward as seen.
        click(dialogView(), "Close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AdsManager.IsShowReaVideo);
    }

    @Test
    public void fiveStarAndCloseNativeOpenTheirUris() {
        // Type 4 starts an ACTION_VIEW intent for the app's own market page, and type 6 starts one
        // whose URI has the tbopen scheme.
        AdsManager.sendAds(4, 0);
        idle(0);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.asc.sdk", market.getDataString());
        AdsManager.sendAds(6, 0);
        idle(0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("tbopen://m.taobao.com/"));
        // with no app to open them, both are dropped and the game goes on
        shadowOf(activity.getApplication()).checkActivities(true);
        AdsManager.sendAds(4, 0);
        AdsManager.sendAds(6, 0);
        idle(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void jsBannerAlternatesBannerAndInterstitial() {
        // The first call shows a banner and no dialog. The second keeps that banner and adds a
        // shown interstitial.
        AdsManager.oppenjsBanner();
        idle(200);
        assertEquals(1, banner().getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        AdsManager.oppenjsBanner();
        idle(200);
        assertEquals(1, banner().getChildCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(InteractionExpressActivity.mTTAd);
    }

    @Test
    public void fullVideoCountsTheCallAndShows() {
        AdsManager.oppenADS_Full_VIDEO();
        idle(200);
        assertEquals(1, AdsManager.showFullVieo);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nativeSmallRunsNothingInterstitialBannerBanner80sApart() {
        // Checkpoints in ms after the call: at 10,200 only the start's banner is present. At
        // 80,200 there is an interstitial, at 160,200 and 240,200 a banner each, at 320,200
        // nothing new, and at 400,200 a different interstitial.
        AdsManager.oppenADS_NATIVEsmall();
        idle(10200);
        // only the start's banner, 10 s after launch
        assertEquals(1, banner().getChildCount());
        assertNull(InteractionExpressActivity.mTTAd);
        idle(70000);
        assertNotNull(InteractionExpressActivity.mTTAd);
        assertEquals(1, banner().getChildCount());
        idle(80000);
        // Each banner step adds a child to the container rather than replacing the previous one.
        assertEquals(2, banner().getChildCount());
        idle(80000);
        assertEquals(3, banner().getChildCount());
        TTNativeExpressAd interstitial = InteractionExpressActivity.mTTAd;
        idle(80000);
        assertEquals(3, banner().getChildCount());
        // An unchanged interstitial and banner count show that the step at 320 s loaded nothing.
        assertSame(interstitial, InteractionExpressActivity.mTTAd);
        idle(80000);
        assertNotSame(interstitial, InteractionExpressActivity.mTTAd);
    }

    @Test
    public void defaultDislikeEmptiesTheBanner() {
        AdsManager.sendAds(0, 0);
        idle(100);
        // With no custom dialog bound, the close mark answers the dislike callback with the first
        // filter word, which removes the banner and shows a toast ending in that word.
        click(banner(), "Close");
        assertEquals(0, banner().getChildCount());
        assertEquals("\u70b9\u51fb Not interested", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customDislikeListsFilterWordsAndAChosenWordEmptiesTheBanner() {
        AdsManager.sendAds(0, 0);
        idle(100);
        // Binding with true switches the close mark to a DislikeDialog that lists the filter words
        // and the personalization prompt.
        BannerExpressActivity.bindDislike(BannerExpressActivity.mTTAd, true);
        click(banner(), "Close");
        Dialog dislike = ShadowDialog.getLatestDialog();
        assertTrue(dislike instanceof DislikeDialog);
        assertNotNull(withText(dialogView(), "Not interested"));
        // Choosing the personalization prompt only shows a toast; the banner stays.
        click(dialogView(), "Why this ad");
        assertEquals(1, banner().getChildCount());
        assertEquals("\u70b9\u51fb\u4e86\u4e3a\u4ec0\u4e48\u770b\u5230\u6b64\u5e7f\u544a", ShadowToast.getTextOfLatestToast());

        click(banner(), "Close");
        // Choosing a filter word dismisses the dialog and empties the banner.
        click(dialogView(), "Seen too often");
        assertFalse(dislike.isShowing());
        assertEquals(0, banner().getChildCount());
        // The banner can be loaded again after a dislike has removed it.
        BannerExpressActivity.onClickShowBanner();
        idle(100);
        assertEquals(1, banner().getChildCount());
    }

    @Test
    public void isPkgInstalledFindsOnlyInstalledPackages() {
        // Under Robolectric the app's own package counts as installed, and an unknown name does
        // not.
        assertTrue(AdsManager.isPkgInstalled(activity, "com.asc.sdk"));
        assertFalse(AdsManager.isPkgInstalled(activity, "com.example.missing"));
    }

    @Test
    public void failedLoadLogsAndShowsNothing() {
        String id = Constans.CSJ_BANNER_ID;
        // An empty banner id makes the load fail with code 40001. The id is restored in finally so
        // later tests still load banners.
        Constans.CSJ_BANNER_ID = "";
        try {
            AdsManager.sendAds(0, 0);
            idle(100);
        } finally {
            Constans.CSJ_BANNER_ID = id;
        }
        // The container stays null because it is only built when a load succeeds.
        assertNull(banner());
        assertTrue(ShadowLog.getLogsForTag("BannerExpressActivity").get(0).msg.startsWith("banner --> onError: 40001"));
    }
}
