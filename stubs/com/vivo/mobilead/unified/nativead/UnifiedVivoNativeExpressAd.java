/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import adstub.AdPlaceholder;

/**
 * A template (express) ad: its view is 300 x 200 dp, with a close mark that fires onAdClose. It
 * reports onAdShow each time the view comes on screen.
 */
public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.load(adParams.getPositionId(), new AdPlaceholder.LoadAnswer() {
            @Override
            public void onAd() {
                final VivoNativeExpressView view = new VivoNativeExpressView(activity);
                view.setLayoutParams(new ViewGroup.LayoutParams(AdPlaceholder.dp(activity, 300), AdPlaceholder.dp(activity, 200)));
                AdPlaceholder.fill(view, Color.rgb(0xad, 0x14, 0x57), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick(view);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClose(view);
                    }
                });
                view.onShown = new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(view);
                    }
                };
                listener.onAdReady(view);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onAdFailed(new VivoAdError(code, msg));
            }
        });
    }
}
