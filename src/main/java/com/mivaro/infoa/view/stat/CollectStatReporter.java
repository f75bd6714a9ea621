/*
 * Sends one analytics event with code 10000007. Its label is a page prefix joined to the given id,
 * and the content type picks the prefix.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;

public class CollectStatReporter {

    public static void reportCollectStat(String id, String contentType, Context context) {

        // A null type is skipped because a switch on a null String would throw. Types other than
        // 1, 2 and 8 send nothing.
        if (contentType != null) {
            switch (contentType) {
                case "1":
                    String collectRecord = StatKeys.graphicDetailPrefix + id;
                    Analytics.sendCustomEvent("10000007", collectRecord, context);
                    break;
                case "2":
                    collectRecord = "资讯模块-资讯详情页-图集详情页-" + id;
                    Analytics.sendCustomEvent("10000007", collectRecord, context);
                    break;
                case "8":
                    collectRecord = StatKeys.dailyReportDetailPrefix + id;
                    Analytics.sendCustomEvent("10000007", collectRecord, context);
                    break;
            }
        }
    }

}
