/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    /**
     * Starts the SDK for an app id and returns its manager.
     */
    public static TTAdManager init(Context context, String appId) {
        Log.d("TTAdSdk", "init appId=" + appId);
        return new TTAdManager();
    }
}
