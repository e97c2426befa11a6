/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a self-rendered native ad is drawn in; NativeResponse.registerView makes it clickable.
 */
public class VivoNativeAdContainer extends FrameLayout {
    public VivoNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
