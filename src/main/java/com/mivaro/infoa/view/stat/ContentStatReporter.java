/*
 * Reports one statistics event with code 11000060 for a content item; the content type chooses its
 * label, and its isRm and amv values go as a parameter map. Types 1, 3, 4, 8, 10 and 2 join a page
 * prefix to the content id and go through reportWithParams. Other types build their own map, which
 * also holds the id.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ContentStatReporter {

    public static void reportByContentType(String contentType, String contentId, String isRm, String amv, Context context) {
        if ("1".equals(contentType)) {
            reportWithParams(StatKeys.graphicDetailPrefix + contentId, isRm, amv, context);
        } else if ("3".equals(contentType)) {
            reportWithParams(StatKeys.vodDetailPrefix + contentId, isRm, amv, context);
        } else if ("4".equals(contentType)) {
            reportWithParams(StatKeys.vodPlayPagePrefix + contentId, isRm, amv, context);
        } else if ("8".equals(contentType)) {
            reportWithParams(StatKeys.dailyReportDetailPrefix + contentId, isRm, amv, context);
        } else if ("10".equals(contentType)) {
            reportWithParams(StatKeys.shortVideoDetailPrefix + contentId, isRm, amv, context);
        } else if ("2".equals(contentType)) {
            reportWithParams(StatKeys.photoSetCommentListPrefix + contentId, isRm, amv, context);
        } else {
            Map<String, String> extraParams = new HashMap<>();
            if (!TextUtils.isEmpty(isRm)) {
                extraParams.put("isRm", isRm);
            }
            if (!TextUtils.isEmpty(amv)) {
                extraParams.put("amv", amv);
            }
            if (!TextUtils.isEmpty(contentId)) {
                extraParams.put(StatKeys.videoIdKey, contentId);
            }
            if ("19".equals(contentType)) {
                StatisticsReporter.reportCustomEventWithParams("11000060", StatKeys.matchVideoPagePrefix, extraParams, context);
            } else if ("16".equals(contentType)) {
                StatisticsReporter.reportCustomEventWithParams("11000060", StatKeys.selfProducedProgramDetailPrefix, extraParams, context);
            }
            extraParams.clear();
        }
    }

    /**
     * Empty or null isRm and amv are left out of the map rather than sent blank. For example, isRm
     * 1 with an empty amv gives a map holding only isRm.
     */
    private static void reportWithParams(String label, String isRm, String amv, Context context) {
        Map<String, String> extraParams = new HashMap<>();
        if (!TextUtils.isEmpty(isRm)) {
            extraParams.put("isRm", isRm);
        }
        if (!TextUtils.isEmpty(amv)) {
            extraParams.put("amv", amv);
        }
        StatisticsReporter.reportCustomEventWithParams("11000060", label, extraParams, context);
        extraParams.clear();
    }

}
