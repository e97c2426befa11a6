/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

/**
 * What one load asks for.
 */
public class AdSlot {
    final String codeId;
    final float expressWidth;
    final float expressHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
    }

    public static class Builder {
        private String codeId;
        private float expressWidth = 300;
        private float expressHeight = 200;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * The placeholder serves one ad a load, whatever the count.
         */
        public Builder setAdCount(int adCount) {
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
