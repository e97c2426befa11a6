package com.torlavio.sdk.gg.vivo.v2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.torlavio.sdk.log.Log;

/**
 * Lifecycle of one ad unit. load() asks for the ids of idList in turn, moving on to the next id
 * when one fails until each was tried once; show() shows a loaded unit, or a loading one as soon
 * as its load succeeds; a tick every 5 s lets the unit refresh itself.
 */
public abstract class AdInst {
    private static final long TICK_MS = 5000;

    public enum LoadState {
        NONE, LOADING, LOADED, FAILED
    }

    protected String[] idList;
    protected String type;
    // Least time between two shows, in ms.
    protected long recordShowTimeSpace = 3000;
    protected boolean beShow = false;
    protected LoadState loadState = LoadState.NONE;

    private int idIndex = 0;
    private int triesLeft = 0;
    private boolean showPending = false;
    private long lastShowTime = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            doTick();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public AdInst(String[] idList, String type) {
        this.idList = idList;
        this.type = type;
    }

    public void init() {
        doInit();
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    public void load() {
        loadState = LoadState.LOADING;
        triesLeft = idList.length;
        loadNext();
    }

    private void loadNext() {
        if (triesLeft <= 0) {
            Log.e("MARSDK", type + " load failed: no id left");
            loadState = LoadState.FAILED;
            showPending = false;
            return;
        }
        triesLeft--;
        String id = idList[idIndex % idList.length];
        idIndex++;
        doLoad(id);
    }

    public void show() {
        if (loadState == LoadState.LOADING) {
            showPending = true;
            return;
        }
        if (loadState != LoadState.LOADED) {
            Log.e("MARSDK", type + " show skipped: not loaded");
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (lastShowTime >= 0 && now - lastShowTime < recordShowTimeSpace) {
            Log.e("MARSDK", type + " show skipped: last show " + (now - lastShowTime) + " ms ago");
            return;
        }
        lastShowTime = now;
        doShow();
    }

    public void hide() {
        showPending = false;
        doHide();
    }

    protected void doInit() {
    }

    protected void doLoad(String id) {
        Log.d("MARSDK", type + " load " + id);
    }

    protected void doShow() {
        Log.d("MARSDK", type + " show");
    }

    protected void doHide() {
    }

    protected void doTick() {
    }

    protected void onLoad(boolean success) {
        Log.d("MARSDK", type + " onLoad " + success);
        if (!success) {
            loadNext();
            return;
        }
        loadState = LoadState.LOADED;
        if (showPending) {
            showPending = false;
            show();
        }
    }

    protected void onShow(boolean success) {
        beShow = success;
    }

    /**
     * Marks the unit hidden. It stays loaded, so it can be shown again.
     */
    protected void onHide() {
        beShow = false;
    }
}
