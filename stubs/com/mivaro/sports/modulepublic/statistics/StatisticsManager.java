// Stand-in for the base module's statistics manager: logged, never sent.
package com.mivaro.sports.modulepublic.statistics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatisticsManager {
    public static void trackEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        Log.d("StatisticsManager", "event " + eventId + " " + pageName + " " + params);
    }
}
