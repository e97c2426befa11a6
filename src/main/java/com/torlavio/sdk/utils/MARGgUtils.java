package com.torlavio.sdk.utils;

import android.view.ViewGroup;

public class MARGgUtils {
    /**
     * Takes the old ad views out of a container, which itself stays in the layout for reuse.
     */
    public static void destroySelf(ViewGroup container) {
        container.removeAllViews();
    }
}
