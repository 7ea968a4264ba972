// Stand-in for the Pangle ad SDK, not the real SDK: see standin.StandIn.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String mCodeId;
    private float mWidth;
    private float mHeight;
    private int mAdCount = 1;

    public String getCodeId() {
        return mCodeId;
    }

    public float getExpressViewAcceptedWidth() {
        return mWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return mHeight;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mWidth = width;
            mSlot.mHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            mSlot.mAdCount = count;
            return this;
        }

        /**
         * The stand-in has no deep links.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /**
         * The stand-in's videos fill the activity whatever its orientation.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
