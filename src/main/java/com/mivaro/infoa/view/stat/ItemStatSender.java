/*
 * Sends view event "10000001" for one list item, using state set at construction and optionally by
 * setIds, so setIds must run before send for content and video ids to be included. send picks the
 * page name from the type code and routes types 1, 2 and 8 to sendSimple, which sends only isRm
 * and amv, and types 3, 4, 5, 10, 16 and 19 to sendDetailed, which also appends modid, contentID
 * and videoID. Types 21 and 103 send a map instead, and any other type sends nothing.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ItemStatSender {
    public String type;
    public String isRm;
    public String amv;

    public Context context;

    public String itemId;
    private String modid;
    private String contentId;
    private String videoId;
    /**
     * Leaves modid null, so sendDetailed never adds a modid segment for senders built this way.
     */
    public ItemStatSender(String type, String itemId, String isRm, String amv, Context context) {
        this.type = type;
        this.itemId = itemId;
        this.context = context;
        this.isRm = isRm;
        this.amv = amv;
    }
    public ItemStatSender(String type, String itemId, String isRm, String amv, String modid, Context context) {
        this.type = type;
        this.itemId = itemId;
        this.context = context;
        this.isRm = isRm;
        this.amv = amv;
        this.modid = modid;
    }

    /**
     * The values are only read when send runs; if setIds is never called, contentId and videoId
     * stay null and are reported as empty.
     */
    public void setIds(String contentId,String videoId){
        this.contentId = contentId;
        this.videoId = videoId;
    }

    public void send() {
        if ("3".equals(type)) {//点播
            String pageNme = "资讯模块-资讯详情页-点播详情页-" + itemId;
            sendDetailed(pageNme,  context);
        } else if ("4".equals(type)) {//视频
            String pageNme = "资讯模块-视频详情页-点播视频页-" + itemId;
            sendDetailed(pageNme,  context);
        } else if ("5".equals(type)) {
            String pageNme = StatKeys.collectionVideoListPrefix;
            sendDetailed(pageNme,  context);
        } else if ("10".equals(type)) {//短视频资讯
            String pageNme = "资讯模块-资讯详情页-短视频资讯详情页-" + itemId;
            sendDetailed(pageNme,  context);
        } else if ("1".equals(type)) { //图文详情页
            String pageNme = "资讯模块-资讯详情页-图文详情页-" + itemId;
            sendSimple(pageNme,  context);
        } else if ("8".equals(type)) { //日报详情页
            String pageNme = "资讯模块-资讯详情页-日报详情页-" + itemId;
            sendSimple(pageNme,  context);
        } else if ("2".equals(type)) {
            String pageNme = "资讯模块-资讯详情页-图集详情页-" + itemId;
            sendSimple(pageNme,  context);
        }else if ("16".equals(type)) {
            sendDetailed(StatKeys.selfProducedProgramDetailPrefix,  context);
        }else if ("19".equals(type)) {
            sendDetailed(StatKeys.matchVideoPagePrefix,  context);
        } else {

            // videoID and contentID entries are added only when non-empty; type 21 sends just
            // these two.
            Map<String, String> extraDataMap = new HashMap<String, String>();
            if (!TextUtils.isEmpty(videoId))
                extraDataMap.put("videoID", videoId);

            if (!TextUtils.isEmpty(contentId))
                extraDataMap.put("contentID", contentId);
            if ("21".equals(type)) {//集锦视频
                StatisticsReporter.reportCustomEventWithParams("10000001","资讯模块-视频详情页-集锦视频列表页", extraDataMap, context);
            } else if ("103".equals(type)) {
                if (!TextUtils.isEmpty(isRm)) {
                    extraDataMap.put("isRm", isRm);
                }

                if (!TextUtils.isEmpty(amv)) {
                    extraDataMap.put("amv", amv);
                }

                // The match id comes from the static MatchInfoHolder.matchId as it stands when
                // send runs, not from state captured when this sender was built.
                if (!TextUtils.isEmpty(MatchInfoHolder.matchId)) {
                    extraDataMap.put("matchid", MatchInfoHolder.matchId);
                }
                StatisticsReporter.reportCustomEventWithParams("10000001",StatKeys.matchVideoListPrefix, extraDataMap,  context);
            }
            extraDataMap.clear();
        }
    }


    /**
     * Same isRm/amv string as the detail-page sender, with empty values standing in for null or
     * empty fields.
     */
    private void sendSimple(String pageName, Context context){
        if (!TextUtils.isEmpty(isRm)) {
            if (!TextUtils.isEmpty(amv)) {
                StatisticsReporter.reportCustomEvent("10000001",pageName, "isRm=" + isRm + "#@#amv=" + amv, context);
            } else {
                StatisticsReporter.reportCustomEvent("10000001",pageName,  "isRm=" + isRm + "#@#amv=", context);
            }
        } else {
            if (!TextUtils.isEmpty(amv)) {
                StatisticsReporter.reportCustomEvent("10000001",pageName,  "isRm=#@#amv=" + amv, context);
            } else {
                StatisticsReporter.reportCustomEvent("10000001",pageName, "isRm=#@#amv=", context);
            }
        }
    }

    /**
     * Segments always come in the order isRm, amv, modid, contentID, videoID; contentID and
     * videoID appear even when empty, while modid is dropped when empty or when type is "5".
     * Example: type "3", isRm "1", amv null, modid "m2", contentId "c7" and videoId null give
     * isRm=1#@#amv=#@#modid=m2#@#contentID=c7#@#videoID=.
     */
    private void sendDetailed(String pageName, Context context) {
        String modIdStr = "";
        if (!TextUtils.isEmpty(modid) && !"5".equals(type)) {
            modIdStr = "#@#modid=" + modid;
        }
        String contentIDStr = "";
        if (!TextUtils.isEmpty(contentId)) {
            contentIDStr = "#@#contentID=" + contentId;
        } else {
            contentIDStr = "#@#contentID=";
        }

        String videoIDStr = "";
        if (!TextUtils.isEmpty(videoId)) {
            videoIDStr = "#@#videoID=" + videoId;
        } else {
            videoIDStr = "#@#videoID=";
        }

        if (!TextUtils.isEmpty(isRm)) {
            if (!TextUtils.isEmpty(amv)) {
                StatisticsReporter.reportCustomEvent("10000001",pageName, "isRm=" + isRm + "#@#amv=" + amv
                                + modIdStr + contentIDStr + videoIDStr
                        , context);
            } else {
                StatisticsReporter.reportCustomEvent("10000001",pageName, "isRm=" + isRm + "#@#amv=" + modIdStr + contentIDStr + videoIDStr
                        , context);
            }
        } else {
            if (!TextUtils.isEmpty(amv)) {
                StatisticsReporter.reportCustomEvent("10000001",pageName, "isRm=#@#amv=" + amv + modIdStr + contentIDStr + videoIDStr
                        , context);
            } else {
                StatisticsReporter.reportCustomEvent("10000001",pageName, "isRm=#@#amv=" + modIdStr + contentIDStr + videoIDStr
                        , context);
            }
        }
    }
}
