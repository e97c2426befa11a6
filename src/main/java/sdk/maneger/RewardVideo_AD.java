/*
 * Loads a CSJ rewarded video on each showvido call and plays it on SecActivity.mContext as soon as
 * it loads. The only outcome passed back is the static flag AdsManager.IsShowReaVideo, which is
 * set when the SDK verifies the reward. Showing, closing and load errors are only logged. init
 * must run first to create the TTAdNative.
 */
package sdk.maneger;

import android.util.Log;

import com.asc.sdk.SecActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Rewarded video, used through static members against SecActivity.mContext. A verified reward
 * sets AdsManager.IsShowReaVideo, which the game reads.
 */
public class RewardVideo_AD {
    public static TTAdNative mTTAdNative;

    /**
     * Must run before showvido, which dereferences mTTAdNative.
     */
    public static void init() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(SecActivity.mContext);
    }

    public static void showvido() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constans.CSJ_REWARDVIDEO_POSITION_ID)
                .build();
        // A load error is only logged, so the reward flag keeps its previous value.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("RewardVideo_AD", "reward video --> onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("RewardVideo", "show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onRewardVerify() {
                        // This class sets the flag but never clears it, so a reader that wants one
                        // reward per video has to reset it itself.
                        AdsManager.IsShowReaVideo = true;
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("RewardVideo", "close");
                    }
                });
                ad.showRewardVideoAd(SecActivity.mContext);
            }
        });
    }
}
