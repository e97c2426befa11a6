/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adstub.AdPlaceholder;

/**
 * Loads ads. Each load answers on the main looper: onError for an empty code id, one placeholder
 * ad otherwise.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, true);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, false);
    }

    private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener, final boolean banner) {
        AdPlaceholder.load(adSlot.codeId, new AdPlaceholder.LoadAnswer() {
            @Override
            public void onAd() {
                // This stub always answers with one ad built locally and never goes to the
                // network, unlike the real SDK, which fetches its ads from its servers.
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot, banner)));
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        AdPlaceholder.load(adSlot.codeId, new AdPlaceholder.LoadAnswer() {
            @Override
            public void onAd() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        AdPlaceholder.load(adSlot.codeId, new AdPlaceholder.LoadAnswer() {
            @Override
            public void onAd() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }
}
