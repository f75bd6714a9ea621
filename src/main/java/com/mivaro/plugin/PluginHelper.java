package com.mivaro.plugin;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the video player plugin may be loaded: not on a device that the system marks as low on
 * memory.
 */
public class PluginHelper {

    public static boolean isAvailable(Context context) {
        // Only a null context refuses the plugin.
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the ActivityManager cannot be had, the plugin counts as available.
        return manager == null || !manager.isLowRamDevice();
    }
}
