package com.dormeno.youmi.uitls;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Holds the screen size in pixels, read by getheightandwidth.
 */
public class HelperResizer {

    public static int width;
    public static int height;

    /**
     * Reads the current screen width and height of the given context's display into width and
     * height.
     */
    public static void getheightandwidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
