package com.mivaro.baseui.common;

import android.content.res.Resources;

/** Size of the screen in pixels, as the system reports it. */
public class ScreenInfo {
    /**
     * Read once when the class loads, from system resources; it does not follow a later rotation.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
