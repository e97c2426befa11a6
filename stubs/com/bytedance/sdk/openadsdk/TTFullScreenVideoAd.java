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
        AdPlaceholder.showDialog(activity, AdPlaceholder.face(activity, AdPlaceholder.dp(activity, 300), AdPlaceholder.dp(activity, 200),
                Color.rgb(0xc6, 0x28, 0x28), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdVideoBarClick();
                    }
                }, null), new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, null, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }
}
