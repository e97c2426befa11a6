/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;

    PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
