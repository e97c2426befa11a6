/*
 * Loads one CSJ full-screen video through TTAdNative and shows it on SecActivity.mContext as soon
 * as it arrives. No ad is kept between calls. initTTSDKConfig gets its TTAdNative from
 * TTAdManagerHolder, which starts the SDK on first use, so SecActivity must have set mContext
 * before it runs.
 */
package sdk.maneger;

import android.util.Log;

import com.asc.sdk.SecActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Full-screen video, used through static members against SecActivity.mContext like
 * BannerExpressActivity. Each showFullVoide loads a new video and shows it.
 */
public class FullScreenVideoActivity {
    public static TTAdNative mTTAdNative;

    /**
     * Must run before showFullVoide, which dereferences mTTAdNative.
     */
    public static void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(SecActivity.mContext);
    }

    public static void showFullVoide() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constans.CSJ_VIDEO_POSITION_ID)
                .build();
        // Load failures are only logged. The caller gets no result and the load is not retried.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("FullScreenVideoActivity", "fullscreen video --> onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The listener is attached before the show call, so the show and close events are
                // logged.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("FullScreenVideo", "show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("FullScreenVideo", "close");
                    }
                });
                // The show is called straight from the load callback, so the video appears
                // whenever the network answers, on whatever activity mContext holds at that
                // moment.
                ad.showFullScreenVideoAd(SecActivity.mContext);
            }
        });
    }
}
