/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * The reasons a user may give for not wanting an ad.
 */
public class DislikeInfo {
    private final List<FilterWord> filterWords;
    private final PersonalizationPrompt personalizationPrompt;

    DislikeInfo(List<FilterWord> filterWords, PersonalizationPrompt personalizationPrompt) {
        this.filterWords = filterWords;
        this.personalizationPrompt = personalizationPrompt;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return personalizationPrompt;
    }
}
