/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * The view of a template (express) ad.
 */
public class VivoNativeExpressView extends FrameLayout {
    Runnable onShown;

    public VivoNativeExpressView(Context context) {
        super(context);
    }

    /**
     * The placeholder holds no video, so it has no playback to report.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }

    /**
     * Told when this view or a parent of it changes visibility.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && onShown != null) {
            onShown.run();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
