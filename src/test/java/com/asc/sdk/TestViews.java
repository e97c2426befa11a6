/*
 * Helpers for Robolectric tests. idle runs every main-looper task that falls due within the given
 * virtual time. withText searches depth-first and returns the first TextView whose text matches
 * exactly.
 */
package com.asc.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/**
 * Runs the main looper's clock and finds views by the words they show.
 */
public final class TestViews {
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static View withText(View root, String text) {
        // contentEquals compares with the CharSequence itself, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in the subtree shows the text. click then fails with a
        // NullPointerException.
        return null;
    }

    public static void click(View root, String text) {
        withText(root, text).performClick();
        // idle(0) runs the tasks that are already due, such as those the click handler posted.
        idle(0);
    }
}
