// Stand-in for the Cloudytrace performance statistics processor: data is logged, never sent.
package com.mivaro.statistics;

import android.util.Log;

import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

public class CloudytraceStatisticsProcessor {
    private static final String TAG = "Cloudytrace";

    public static void setCustomData(String type, String name, Object data, boolean realTime, boolean merge) {
        Log.d(TAG, type + " " + name + " " + data);
    }

    public static void setAppLaunchTimeData(AppLaunchType type, String activityName, long time) {
        Log.d(TAG, "launch " + type + " " + activityName + " " + time);
    }

    /** Returns an id that the matching setModuleInitTimeData call passes back. */
    public static String moduleStart(String module, String url) {
        String id = module + "@" + System.currentTimeMillis();
        Log.d(TAG, "module start " + id + " " + url);
        return id;
    }

    public static void setModuleInitTimeData(ModuleDataType type, String id) {
        Log.d(TAG, "module " + type + " " + id);
    }
}
