/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import adstub.AdPlaceholder;

/**
 * A full-screen video, shown as a placeholder dialog.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdPlaceholder.showFullScreen(activity, Color.rgb(0xc6, 0x28, 0x28), new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoBarClick();
            }
        }, null, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }
}
