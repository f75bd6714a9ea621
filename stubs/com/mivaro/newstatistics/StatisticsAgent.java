// Stand-in for the new statistics agent: every report is logged, never sent.
package com.mivaro.newstatistics;

import android.content.Context;
import android.util.Log;

import com.mivaro.newstatistics.tools.StatisticConstant;

import java.util.Map;

public class StatisticsAgent {
    private static final String TAG = "StatisticsAgent";

    public static void sendData(Context context, StatisticConstant.DataType type, Map data) {
        Log.d(TAG, type + " " + data);
    }

    public static void sendDataWithParams(Context context, StatisticConstant.DataType type, Map data, Map params) {
        Log.d(TAG, type + " " + data + " " + params);
    }

    public static void report(Context context, StatisticConstant.DataType type, Map params) {
        Log.d(TAG, type + " " + params);
    }

    public static void reportWithExt(Context context, StatisticConstant.DataType type, Map params, Map ext) {
        Log.d(TAG, type + " " + params + " " + ext);
    }
}
