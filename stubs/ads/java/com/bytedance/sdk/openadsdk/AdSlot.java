// Stand-in for the ad SDK, which no registry serves: a plain placeholder so the app's own ad code
// runs. It serves no real ads.
package com.bytedance.sdk.openadsdk;

/**
 * What to load. Only the accepted express view size, in dp, is used by the placeholder.
 */
public final class AdSlot {

    final float expressViewWidth;
    final float expressViewHeight;

    private AdSlot(Builder builder) {
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
    }

    public static class Builder {
        private float expressViewWidth;
        private float expressViewHeight;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewWidth = width;
            expressViewHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
