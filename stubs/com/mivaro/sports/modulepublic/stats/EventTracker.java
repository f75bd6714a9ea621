// Stand-in for the base module's event tracker (also imported as stat/statistics.EventTracker): logged, never sent.
package com.mivaro.sports.modulepublic.stats;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void trackEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        Log.d(TAG, "event " + eventId + " " + pageName + " " + params);
    }

    public static void trackEventWithParams(Context context, String eventId, String pageName, Map<String, String> params) {
        trackEvent(context, eventId, pageName, params);
    }

    public static void onEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        trackEvent(context, eventId, pageName, params);
    }
}
