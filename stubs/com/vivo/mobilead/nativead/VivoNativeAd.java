/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Collections;

import adstub.AdPlaceholder;

/**
 * Loads one self-rendered native ad: a title and description naming the position id, and
 * solid-colour images written on this machine.
 */
public class VivoNativeAd {
    private final Activity activity;
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        final String id = params.getPositionId();
        AdPlaceholder.load(id, new AdPlaceholder.LoadAnswer() {
            @Override
            public void onAd() {
                listener.onADLoaded(Collections.singletonList(new NativeResponse("Ad " + id, "Placeholder ad for " + id,
                        AdPlaceholder.imageUrl(activity, "icon", Color.rgb(0xf9, 0xa8, 0x25)),
                        Collections.singletonList(AdPlaceholder.imageUrl(activity, "image", Color.rgb(0x00, 0x79, 0x6b))),
                        AdPlaceholder.imageUrl(activity, "logo", Color.rgb(0x37, 0x47, 0x4f)), listener)));
            }

            @Override
            public void onError(int code, String msg) {
                listener.onNoAD(new AdError(code, msg));
            }
        });
    }
}
