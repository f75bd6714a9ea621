package com.mivaro.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Tells whether an image load may start for a context: not for an activity that is finishing or
 * destroyed.
 */
public class ImageLoadChecker {

    public static boolean canLoad(Context context) {
        // Unwraps wrappers such as themed contexts until an Activity is found. It stops at a null
        // or self base so it cannot loop forever.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A non-activity context, such as the application, may always load; null may not.
        return context != null;
    }
}
