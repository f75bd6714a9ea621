// Stand-in for the base module's statistics helper (also imported as statistics.StatisticsHelper): logged, never sent.
package com.mivaro.sports.modulepublic.stat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatisticsHelper {
    private static final String TAG = "StatisticsHelper";

    public static void sendEvent(Context context, String eventId, String pageName) {
        Log.d(TAG, "event " + eventId + " " + pageName);
    }

    public static void sendEventWithParams(Context context, String eventId, String pageName, Map<String, String> params) {
        Log.d(TAG, "event " + eventId + " " + pageName + " " + params);
    }

    public static void trackEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        sendEventWithParams(context, eventId, pageName, params);
    }
}
