package com.torlavio.sdk.utils;

import android.content.Context;

public class ResourceHelper {
    /**
     * Resolves a name written as in code, for example "R.mipmap.ic_launcher", to the id of that
     * resource in the app's own package. Returns 0 when there is none.
     */
    public static int getResource(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
