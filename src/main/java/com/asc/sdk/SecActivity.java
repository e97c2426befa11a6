package com.asc.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.torlavio.sdk.MARSDK;

import sdk.maneger.AdsManager;

/**
 * The game's activity and the app's start. It is the context of both ad layers: AdsManager reads
 * mContext, and MARSDK is handed the activity for the vivo ad units.
 */
public class SecActivity extends Activity {
    public static SecActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        MARSDK.getInstance().setContext(this);
        // Runs on the main thread, whose Looper AdsManager's handler binds to.
        AdsManager.adsInit();
    }
}
