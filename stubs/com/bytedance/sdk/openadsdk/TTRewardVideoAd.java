/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import adstub.AdPlaceholder;

/**
 * A rewarded video, shown as a placeholder dialog. Closing it with its button verifies the reward;
 * closing it with back does not.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onRewardVerify();

        void onAdClose();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdPlaceholder.showFullScreen(activity, Color.rgb(0x2e, 0x7d, 0x32), new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoBarClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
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
