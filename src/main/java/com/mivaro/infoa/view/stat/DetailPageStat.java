/*
 * Reports a detail-page view as custom event "10000004", choosing the page name from a content
 * type code. Types 1, 2, 3, 4, 8 and 10 append the id to a fixed page-name prefix and go through
 * sendPageStat, which packs isRm and amv into one delimited string; type 5 uses
 * StatKeys.collectionVideoListPrefix with no id. Types 16 and 19 instead send a map of the
 * non-empty values, and any other type sends nothing.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DetailPageStat {


    public static void sendByType(String type, String id, String isRm, String amv, Context context) {
        if ("3".equals(type))
        {//点播
            String pageNme = "资讯模块-资讯详情页-点播详情页-" + id;
            sendPageStat(pageNme,isRm,amv,context);
        }
        else if ("4".equals(type))
        {//视频
            String pageNme = "资讯模块-视频详情页-点播视频页-" + id;
            sendPageStat(pageNme,isRm,amv,context);
        }
        else if ("5".equals(type))
        {
            String pageNme = StatKeys.collectionVideoListPrefix;
            sendPageStat(pageNme,isRm,amv,context);
        }
        else if ("10".equals(type))
        {//短视频资讯
            String pageNme = "资讯模块-资讯详情页-短视频资讯详情页-" + id;
            sendPageStat(pageNme,isRm,amv,context);
        }else if ("1".equals(type))
        { //图文详情页
            String pageNme = "资讯模块-资讯详情页-图文详情页-" + id;
            sendPageStat(pageNme,isRm,amv,context);
        }else if ("8".equals(type))
        { //日报详情页
            String pageNme = "资讯模块-资讯详情页-日报详情页-" + id;
            sendPageStat(pageNme,isRm,amv,context);
        }else if ("2".equals(type)){
            String pageNme = "资讯模块-资讯详情页-图集详情页-" + id;
            sendPageStat(pageNme,isRm,amv,context);
        }else {
            // Only non-empty values become map entries, so an absent id, isRm or amv leaves its
            // key out rather than sending an empty value.
            Map<String, String> extraDataMap = new HashMap<String, String>();
            if (!TextUtils.isEmpty(id))
                extraDataMap.put("videoID", id);

            if (!TextUtils.isEmpty(isRm)) {
                extraDataMap.put("isRm", isRm);
            }

            if (!TextUtils.isEmpty(amv)) {
                extraDataMap.put("amv", amv);
            }

            if ("19".equals(type)) {
                StatisticsReporter.reportCustomEventWithParams("10000004",StatKeys.matchVideoPagePrefix, extraDataMap, context);
            } else if ("16".equals(type)) {
                StatisticsReporter.reportCustomEventWithParams("10000004",StatKeys.selfProducedProgramDetailPrefix, extraDataMap, context);
            }
            extraDataMap.clear();
        }
    }

    /**
     * Builds the fixed shape isRm=<isRm>#@#amv=<amv>, using an empty value where a field is null
     * or empty so the text "null" never appears; for isRm "1" and an empty amv the string is
     * isRm=1#@#amv=.
     */
    private static void sendPageStat(String pageName,String isRm, String amv, Context context) {
        if (!TextUtils.isEmpty(isRm)) {
            if (!TextUtils.isEmpty(amv)) {
                StatisticsReporter.reportCustomEvent("10000004",pageName, "isRm=" + isRm + "#@#amv=" + amv, context);
            } else {
                StatisticsReporter.reportCustomEvent("10000004",pageName,  "isRm=" + isRm + "#@#amv=", context);
            }
        } else {
            if (!TextUtils.isEmpty(amv)) {
                StatisticsReporter.reportCustomEvent("10000004",pageName,  "isRm=#@#amv=" + amv, context);
            } else {
                StatisticsReporter.reportCustomEvent("10000004",pageName, "isRm=#@#amv=", context);
            }
        }
    }
}
