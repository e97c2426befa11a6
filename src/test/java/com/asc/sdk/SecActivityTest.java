/*
 * Robolectric test of the start-up ad schedule that SecActivity.onCreate starts through
 * AdsManager.adsInit. Timing is read off the main looper's fake clock.
 */
package com.asc.sdk;

import static com.asc.sdk.TestViews.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.torlavio.sdk.MARSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sdk.maneger.BannerExpressActivity;

@RunWith(RobolectricTestRunner.class)
public class SecActivityTest {
    @Test
    public void startShowsBannerAt10sAndFullScreenVideoAt70sThenEvery90s() {
        // Cleared first because the container field is static and could carry over from an earlier
        // test in the same process.
        BannerExpressActivity.mBannerContainerLayout = null;
        SecActivity activity = Robolectric.buildActivity(SecActivity.class).setup().get();
        assertSame(activity, MARSDK.getInstance().getContext());
        // Idling 9.9 s and then 0.2 s brackets the 10 s mark, so the banner must appear between
        // the two steps and not before.
        idle(9900);
        assertNull(BannerExpressActivity.mBannerContainerLayout);
        idle(200);
        assertEquals(1, BannerExpressActivity.mBannerContainerLayout.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) BannerExpressActivity.mBannerContainerLayout.getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.width);

        // 10.1 s + 59.8 s = 69.9 s, just under 70 s. The following 0.2 s step crosses the 70 s
        // mark.
        idle(59800);
        assertNull(ShadowDialog.getLatestDialog());
        idle(200);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Dismissed so that, after another 90 s, the check can tell a newly shown dialog apart
        // from this one.
        first.dismiss();
        idle(90000);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }
}
