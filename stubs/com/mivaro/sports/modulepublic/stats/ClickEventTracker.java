// Stand-in for the base module's click event tracker: logged, never sent.
package com.mivaro.sports.modulepublic.stats;

import android.content.Context;
import android.util.Log;

public class ClickEventTracker {
    public static void onEvent(String eventId, String pageName, String value, Context context) {
        Log.d("ClickEventTracker", "click " + eventId + " " + pageName + " " + value);
    }
}
