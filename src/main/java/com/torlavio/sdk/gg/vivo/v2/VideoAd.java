/*
 * Loads and plays a rewarded video ad from the vendor SDK and reports whether the reward was
 * earned. doLoad builds the request parameters and a new ad object whose listener reports load
 * success or failure through onLoad; doShow plays it on the current activity. onRewardVerify sets
 * isReward. When the ad closes, onHide runs first and videoCallback then passes the result to
 * MARSDK.onResult. The media listener only logs playback events.
 */
package com.torlavio.sdk.gg.vivo.v2;

import android.util.Log;

import com.torlavio.sdk.MARSDK;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VideoAd extends AdInst {
    private UnifiedVivoRewardVideoAd videoAd = null;
    private AdParams videoAdParams = null;
    /**
     * Set by the reward callback and cleared after each report, so every play starts as
     * unrewarded.
     */
    private boolean isReward = false;

    public VideoAd(String[] idList, String type) {
        super(idList, type);
    }

    @Override
    protected void doLoad(String adid) {
        super.doLoad(adid);
        // 创建激励视频广告参数Builder
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adid);
        // The back-url info is attached to the builder before build, so it is part of
        // videoAdParams.
        BackUrlInfo bi = new BackUrlInfo("vivobrowser://browser.vivo.com", "立即下载");
        adParamsBuilder.setBackUrlInfo(bi);
        videoAdParams = adParamsBuilder.build();
        // Each load replaces videoAd with a new object, and doShow plays the latest one.
        videoAd = new UnifiedVivoRewardVideoAd(MARSDK.getInstance().getContext(), videoAdParams,
                new UnifiedVivoRewardVideoAdListener() {
                    @Override
                    public void onAdReady() {
                        Log.d("MARSDK-Vv", "VideoAd onAdReady");
                        onLoad(true);
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d("MARSDK-Vv", "VideoAd onAdFailed. code:"+vivoAdError.getCode()+" msg:"+vivoAdError.getMsg());
                        onLoad(false);
                    }

                    @Override
                    public void onAdClick() {
                        Log.d("MARSDK-Vv", "VideoAd onAdClick");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d("MARSDK-Vv", "VideoAd onAdShow");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("MARSDK-Vv", "VideoAd onAdClose");
                        // onHide is called before the result is reported.
                        onHide();
                        videoCallback();
                    }

                    @Override
                    public void onRewardVerify() {
                        Log.d("MARSDK-Vv", "VideoAd onRewardVerify");
                        isReward = true;
                    }
                });
        videoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d("MARSDK-Vv", "VideoAd onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.d("MARSDK-Vv", "VideoAd onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.d("MARSDK-Vv", "VideoAd onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d("MARSDK-Vv", "VideoAd onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                Log.d("MARSDK-Vv", "VideoAd onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                Log.d("MARSDK-Vv", "VideoAd onVideoCached");
            }
        });
        videoAd.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        // Showing is reported before showAd is called. This depends on an earlier doLoad having
        // set videoAd.
        onShow(true);
        videoAd.showAd(MARSDK.getInstance().getContext());
    }

    private void videoCallback() {
        // The reward counts only if onRewardVerify arrived before the close: a verified play
        // reports onResult(100, "1"), and any other close reports onResult(100, "0").
        if (isReward) {
            MARSDK.getInstance().onResult(100, "1");
        } else {
            MARSDK.getInstance().onResult(100, "0");
        }
        // Reset so that a later video that closes without verification reports "0".
        isReward = false;
    }
}
