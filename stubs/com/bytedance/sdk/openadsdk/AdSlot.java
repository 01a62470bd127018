/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a plain stand-in, not an ad
 * network. It never serves an ad.
 */
package com.bytedance.sdk.openadsdk;

/**
 * What an ad request asks for: slot id, sizes and load type.
 */
public final class AdSlot {
    private String codeId;
    private float expressWidthDp;
    private float expressHeightDp;
    private int imageWidthPx;
    private int imageHeightPx;
    private TTAdLoadType loadType;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidthDp = widthDp;
            slot.expressHeightDp = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            slot.imageWidthPx = widthPx;
            slot.imageHeightPx = heightPx;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            slot.loadType = loadType;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
