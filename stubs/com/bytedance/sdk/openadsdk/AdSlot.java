/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

/**
 * What one load asks for.
 */
public class AdSlot {
    final String codeId;
    final int adCount;
    final float expressWidth;
    final float expressHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth = 300;
        private float expressHeight = 200;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * In dp.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
