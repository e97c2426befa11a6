/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import adstub.AdPlaceholder;

/**
 * A banner: its view is full width and 60 dp high, with a close mark that fires onAdClose.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoBannerAdListener listener;
    private View view;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.load(adParams.getPositionId(), new AdPlaceholder.LoadAnswer() {
            @Override
            public void onAd() {
                view = AdPlaceholder.face(activity, ViewGroup.LayoutParams.MATCH_PARENT, AdPlaceholder.dp(activity, 60),
                        Color.rgb(0x00, 0x83, 0x8f), new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdClick();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdClose();
                            }
                        });
                listener.onAdReady(view);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onAdFailed(new VivoAdError(code, msg));
            }
        });
    }

    /**
     * Releases the banner: its view leaves the screen.
     */
    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
