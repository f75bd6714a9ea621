/*
 * Sends one analytics event with code 10000006. Its label is a page prefix joined to the content
 * id, and content type 1, 3, 10 or 8 picks the prefix.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;

public class DetailStatReporter {

    public static void reportDetailStat(String contentId, String contentType, Context context) {

        // A null type is skipped because a String switch on null throws. Any type outside the four
        // cases sends nothing.
        if (contentType != null) {
            switch (contentType) {
                case "1":
                    String contentRecord = StatKeys.graphicDetailPrefix + contentId;
                    Analytics.sendCustomEvent("10000006", contentRecord, context);
                    break;
                case "3":
                    contentRecord = StatKeys.vodDetailPrefix + contentId;
                    Analytics.sendCustomEvent("10000006", contentRecord, context);
                    break;
                case "10":
                    contentRecord = StatKeys.shortVideoDetailPrefix + contentId;
                    Analytics.sendCustomEvent("10000006", contentRecord, context);
                    break;
                case "8":
                    contentRecord = StatKeys.dailyReportDetailPrefix + contentId;
                    Analytics.sendCustomEvent("10000006", contentRecord, context);
                    break;
            }
        }
    }

}
