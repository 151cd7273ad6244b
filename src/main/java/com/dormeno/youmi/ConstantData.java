package com.dormeno.youmi;

/**
 * Settings passed to the analytics SDK when the user agrees to the privacy terms.
 */
public class ConstantData {

    /**
     * Channel name reported to analytics.
     */
    public static String channel = "official";

    /**
     * Analytics app key. Replace the placeholder with the key issued for this app.
     */
    public static String getKey() {
        return "YOUR_UMENG_APP_KEY";
    }
}
