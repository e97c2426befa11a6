/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError adError);

    void onClick(NativeResponse nativeResponse);

    void onAdShow(NativeResponse nativeResponse);
}
