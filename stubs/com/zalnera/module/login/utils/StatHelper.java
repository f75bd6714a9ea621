// Stand-in for the sign-in module's statistics helper: clicks are logged, never sent.
package com.zalnera.module.login.utils;

import android.content.Context;
import android.util.Log;

public class StatHelper {
    public static void trackClick(String eventId, String pageName, String value, Context context) {
        Log.d("StatHelper", "click " + eventId + " " + pageName + " " + value);
    }
}
