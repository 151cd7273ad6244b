// Stand-in for the ad SDK, which no registry serves: a plain placeholder so the app's own ad code
// runs. It serves no real ads.
package com.bytedance.sdk.openadsdk;

/**
 * Entry point of the ad SDK.
 */
public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /**
     * Starts the SDK. The stand-in needs no setup, so it reports success at once.
     */
    public static void start(Callback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
