/*
 * Builds a small parameter map tagged with the shared activeId, adding the channel for shares, and
 * forwards it to StatisticsReporter as a click, a custom event or an exposure.
 */
package com.mivaro.infoa.info_red_packets.stars.stats;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.mivaro.infoa.view.stat.StatisticsReporter;

import java.util.Map;

/**
 * @desc 统计
 */
public class StarsStats {
    /**
     * Static and shared across screens; it stays empty until the activity stores an id from a
     * detail response.
     */
    public static String activeId = "";

    public static void reportEntry(String oid, Context context) {
        Map<String, String> cdata = new ArrayMap<>();
        cdata.put("activeid", activeId);
        StatisticsReporter.reportClick(oid, "", "", cdata, context);
    }

    public static void reportShare(String shareEntries, Context context) {
        Map<String, String> cdata = new ArrayMap<>();
        cdata.put("activeid", activeId);
        cdata.put("share_channel", shareEntries);
        StatisticsReporter.reportCustomEventWithParams("", "", cdata, context);
    }

    public static void reportEvent(String oid, Context context) {
        Map<String, String> cdata = new ArrayMap<>();
        cdata.put("activeid", activeId);
        StatisticsReporter.reportExposureWithParams(oid, "", "", cdata, context);
    }
}
