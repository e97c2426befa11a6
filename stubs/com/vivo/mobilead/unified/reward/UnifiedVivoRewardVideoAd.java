/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import adstub.AdPlaceholder;

/**
 * A rewarded video, shown as a placeholder dialog once loaded. Closing it with its button plays
 * the video to its end and verifies the reward; closing it with back does neither.
 */
public class UnifiedVivoRewardVideoAd {
    private final AdParams adParams;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready = false;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        AdPlaceholder.load(adParams.getPositionId(), new AdPlaceholder.LoadAnswer() {
            @Override
            public void onAd() {
                ready = true;
                listener.onAdReady();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onAdFailed(new VivoAdError(code, msg));
            }
        });
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        AdPlaceholder.showFullScreen(activity, Color.rgb(0x2e, 0x7d, 0x32), new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (mediaListener != null) {
                    mediaListener.onVideoCompletion();
                }
                listener.onRewardVerify();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }
}
