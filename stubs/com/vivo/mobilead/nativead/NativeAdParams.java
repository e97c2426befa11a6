/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.mobilead.nativead;

/**
 * What one native load asks for.
 */
public class NativeAdParams {
    private final String positionId;

    private NativeAdParams(String positionId) {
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

        public NativeAdParams build() {
            return new NativeAdParams(positionId);
        }
    }
}
