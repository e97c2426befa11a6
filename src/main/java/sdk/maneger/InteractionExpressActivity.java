/*
 * Fetches one CSJ express interstitial, renders it, and shows it over SecActivity.mContext only
 * after rendering succeeds. Each step runs in an SDK callback: the load callback stores the ad in
 * the static mTTAd and starts render(), and the render callback reads mTTAd back to show it. mTTAd
 * is shared by every call, and each successful load replaces it.
 */
package sdk.maneger;

import android.util.Log;
import android.view.View;

import com.asc.sdk.SecActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Express interstitial, used through static members against SecActivity.mContext like
 * BannerExpressActivity. Each showintera loads a new ad, renders it and shows it.
 */
public class InteractionExpressActivity {
    public static TTAdNative mTTAdNative;
    public static TTNativeExpressAd mTTAd;

    /**
     * Must run before showintera, which dereferences mTTAdNative.
     */
    public static void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(SecActivity.mContext);
    }

    public static void showintera() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constans.CSJ_INTERACTION_ID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("InteractionExpressActivity", "interaction --> onError: " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends the call without any log. mTTAd then keeps whatever ad
                // an earlier call stored.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Stored in the static field rather than a local variable, because onRenderSuccess
                // reads it back and shows whichever ad was stored last.
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Log.e("ExpressView", "interaction dismiss");
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "interaction render fail: " + code + ", " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // shown over the game once rendered
                        mTTAd.showInteractionExpressAd(SecActivity.mContext);
                    }
                });
                // Nothing appears until render() succeeds. A render failure is only logged.
                mTTAd.render();
            }
        });
    }
}
