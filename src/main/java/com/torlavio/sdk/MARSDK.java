package com.torlavio.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the game's activity for the vivo ad units and hands their results back to the game.
 * Codes in use: 100 reward video ("1" rewarded, "0" not), 101 native template interstitial closed.
 */
public class MARSDK {
    private static MARSDK instance;
    private Activity context;
    private IResultListener resultListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IResultListener {
        void onResult(int code, String msg);
    }

    public static MARSDK getInstance() {
        if (instance == null) {
            instance = new MARSDK();
        }
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setResultListener(IResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to the main looper.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void onResult(int code, String msg) {
        if (resultListener != null) {
            resultListener.onResult(code, msg);
        }
    }
}
