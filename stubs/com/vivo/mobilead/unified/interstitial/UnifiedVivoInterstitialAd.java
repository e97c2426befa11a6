/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import adstub.AdPlaceholder;

/**
 * An interstitial, shown as a placeholder dialog once loaded.
 */
public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean ready = false;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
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

    public void showAd() {
        if (!ready) {
            return;
        }
        AdPlaceholder.showFullScreen(activity, Color.rgb(0x6a, 0x1b, 0x9a), new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, null, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }
}
