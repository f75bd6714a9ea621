// Stand-in for the Miaozhen ad-monitoring SDK's MZMonitor (not served): a plain stand-in that only logs the tracking URL it is given.
package com.miaozhen.mzmonitor;

import android.content.Context;
import android.util.Log;

public class MZMonitor {

    public static void adTrack(Context context, String url) {
        Log.d("MZMonitor", "adTrack " + url);
    }
}
