package com.mivaro.infoa.view.statistics;

import android.content.Context;

import com.mivaro.infoa.view.stat.Analytics;

/**
 * Click events of the search result lists.
 */
public class StatisticsUtil {

    public static void setClickEvent(String vdid, String curl, String upi, Context context) {
        // Argument order differs from the Analytics call: upi goes first there and vdid last.
        Analytics.sendClickByVdid(upi, curl, vdid, context);
    }
}
