// Stand-in for the AdMaster ad-monitoring SDK: records each call (kept in memory and logged), sends nothing.
package com.admaster.sdk.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdmasterSdk {
    /** Every call made, as "method url", in order. */
    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
        Log.d("AdmasterSdk", call);
    }

    public static void init(Context context, String configUrl) {
        record("init " + configUrl);
    }

    public static void terminateSDK() {
        record("terminateSDK");
    }

    public static void onExpose(String url) {
        record("onExpose " + url);
    }

    public static void onClick(String url) {
        record("onClick " + url);
    }
}
