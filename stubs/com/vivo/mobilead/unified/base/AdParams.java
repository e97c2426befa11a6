/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/**
 * What one load asks for.
 */
public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * The placeholder ads open no detail page, so there is nothing to go back from.
         */
        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        /**
         * The placeholder ads hold no video.
         */
        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
