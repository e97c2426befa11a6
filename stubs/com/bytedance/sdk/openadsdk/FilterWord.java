/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
