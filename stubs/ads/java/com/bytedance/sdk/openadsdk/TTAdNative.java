// Stand-in for the ad SDK: a plain placeholder so the app's own ad code runs; it serves no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads for one context. The stand-in answers at once, on the calling thread.
 */
public final class TTAdNative {

    /**
     * Error code for a slot without a code id.
     */
    public static final int ERROR_NO_CODE_ID = 40006;
    /**
     * Error code for a splash load that was given no time.
     */
    public static final int ERROR_TIMEOUT = 40007;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Delivers the slot's ad count of banner ads (at least one), each a placeholder of the slot's
     * accepted size.
     */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (!hasCodeId(adSlot)) {
            listener.onError(ERROR_NO_CODE_ID, "code id missing");
            return;
        }
        int count = Math.max(1, adSlot.getAdCount());
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new TTNativeExpressAd(context, adSlot.getExpressViewWidth(),
                    adSlot.getExpressViewHeight()));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    /**
     * Delivers one full-screen splash ad. A timeout of 0 or less leaves no time to load, so it
     * fails with ERROR_TIMEOUT.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (!hasCodeId(adSlot)) {
            listener.onError(ERROR_NO_CODE_ID, "code id missing");
            return;
        }
        if (timeout <= 0) {
            listener.onError(ERROR_TIMEOUT, "splash ad load timeout");
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(context));
    }

    private static boolean hasCodeId(AdSlot adSlot) {
        return adSlot.getCodeId() != null && !adSlot.getCodeId().isEmpty();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }
}
