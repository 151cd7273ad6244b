// Stand-in for the ad SDK, which no registry serves: a plain placeholder so the app's own ad code
// runs. It serves no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Makes ad loaders bound to a context.
 */
public final class TTAdManager {

    TTAdManager() {
    }

    /**
     * The context is the one ad views are built in, normally the showing activity.
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
