package sdk.maneger;

import com.asc.sdk.SecActivity;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the CSJ SDK once, with Constans.CSJ_APPID, and hands out its manager.
 */
public class TTAdManagerHolder {
    private static TTAdManager sTTAdManager;

    public static TTAdManager get() {
        if (sTTAdManager == null) {
            sTTAdManager = TTAdSdk.init(SecActivity.mContext, Constans.CSJ_APPID);
        }
        return sTTAdManager;
    }
}
