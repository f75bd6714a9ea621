// Stand-in for the base module's page-time statistics: logged, never sent.
package com.mivaro.sports.modulepublic.statistics;

import android.content.Context;
import android.util.Log;

public class PageStatistics {
    public static void recordPageStart(String pageName, int type, String extra, Context context) {
        Log.d("PageStatistics", "start " + pageName + " " + type + " " + extra);
    }

    public static void recordPageEnd(String pageName, int type, String extra, Context context) {
        Log.d("PageStatistics", "end " + pageName + " " + type + " " + extra);
    }
}
