/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.model;

/**
 * Where the back button of an ad's detail page leads, and its label.
 */
public class BackUrlInfo {
    public final String backUrl;
    public final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
