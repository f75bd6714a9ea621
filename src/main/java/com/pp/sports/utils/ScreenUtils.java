/*
 * Reads size and density from the system display metrics on each call.
 */
package com.pp.sports.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and density. */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The shorter side of the screen. */
    public static int getScreenSize() {
        // e.g. 1080 for a 1080 by 2340 screen, whichever side is the width.
        return Math.min(metrics().widthPixels, metrics().heightPixels);
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static float getScreenDensity() {
        return metrics().density;
    }

    /** "width*height", as sent with reports. */
    public static String getScreenInfo() {
        // e.g. "1080*2340"; getDeviceCode returns the same text.
        return metrics().widthPixels + "*" + metrics().heightPixels;
    }

    public static String getDeviceCode() {
        return getScreenInfo();
    }
}
