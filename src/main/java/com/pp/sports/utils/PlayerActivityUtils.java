package com.pp.sports.utils;

import android.app.Activity;
import android.os.Build;

/** Whether an activity can still be used by the player. */
public class PlayerActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older systems, only
        // isFinishing decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }
}
