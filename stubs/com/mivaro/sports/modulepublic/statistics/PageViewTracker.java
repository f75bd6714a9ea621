// Stand-in for the base module's page-view tracker: logged, never sent.
package com.mivaro.sports.modulepublic.statistics;

import android.content.Context;
import android.util.Log;

public class PageViewTracker {
    public static void trackPageStart(String pageName, int type, String extra, Context context) {
        Log.d("PageViewTracker", "start " + pageName + " " + type + " " + extra);
    }

    public static void trackPageEnd(String pageName, int type, String extra, Context context) {
        Log.d("PageViewTracker", "end " + pageName + " " + type + " " + extra);
    }
}
