/*
 * Holds the string constants used as statistics parameter keys, channel labels and page labels. It
 * also has two lookups that map a content type, given as text or as a number, to the parameter key
 * for that content's id.
 */
package com.mivaro.infoa.view.stat;

import android.text.TextUtils;

public class StatKeys {

    /**
     * These are parameter key names as sent in maps, and case matters. contentIdKey and
     * contentIdAltKey differ only in case, as do videoIdKey and videoIdLowerKey. Share and comment
     * maps in this package use videoIdKey and contentIdAltKey, while the type lookups below return
     * videoIdLowerKey.
     */
    public static final String commentIdKey = "commentid";
    public static final String typeNameKey = "typename";
    public static final String subjectIdKey = "subjectid";
    public static final String newsIdKey = "newsid";
    public static final String newsTypeKey = "newstype";
    public static final String clubIdKey = "clubid";
    public static final String postIdKey = "postid";
    public static final String collectIdKey = "collectid";
    public static final String titleKey = "title";
    public static final String contentTypeKey = "contenttype";
    public static final String contentIdKey = "contentid";
    public static final String videoIdKey = "videoID";
    public static final String contentIdAltKey = "contentID";
    public static final String elementIdKey = "eleid";
    public static final String modIdKey = "modid";
    public static final String keywordKey = "keyword";
    public static final String abTestKey = "ab_test";
    public static final String testNumKey = "test_num";
    public static final String subTestNumKey = "sub_test_num";
    public static final String activeIdKey = "activeid";

    /**
     * The first three are the share_channel values ShareTracker picks for each share media.
     */
    public static final String weixinLabel = "weixin";
    public static final String weiboLabel = "weibo";
    public static final String pengyouquanLabel = "pengyouquan";
    public static final String liveReportLabel = "直播报道";
    public static final String homeListChannelLabel = "首页列表频道";
    public static final String topicLabel = "主题";

    /**
     * Page labels that end in a dash are prefixes that callers join to an id, e.g.
     * graphicDetailPrefix plus 42. The rest are complete labels used as they are.
     */
    public static final String channelPagePrefix = "资讯模块-频道页-";
    public static final String searchNoResultPageLabel = "搜索暂无结果页";
    public static final String dailyReportDetailPrefix = "资讯模块-资讯详情页-日报详情页-";
    public static final String graphicDetailPrefix = "资讯模块-资讯详情页-图文详情页-";
    public static final String photoSetCommentListPrefix = "资讯模块-图集评论列表页-";
    public static final String vodDetailPrefix = "资讯模块-资讯详情页-点播详情页-";
    public static final String vodPlayPagePrefix = "资讯模块-视频详情页-点播视频页-";
    public static final String shortVideoDetailPrefix = "资讯模块-资讯详情页-短视频资讯详情页-";
    public static final String highlightVideoListPage = "资讯模块-视频详情页-集锦视频列表页";
    public static final String programSchedulePage = "资讯模块-节目排片页";
    public static final String starRedPacketRainPage = "资讯模块-球星红包雨";
    public static final String channelCustomPage = "资讯模块-定制页-频道定制页";
    public static final String followCustomPage = "资讯模块-定制页-关注定制页-";
    public static final String videoListMatchPrefix = "资讯模块-视频列表页-赛事-";
    public static final String videoListCollectionPrefix = "资讯模块-视频列表页-合集-";
    public static final String worldCupVideoListPage = "资讯模块-视频频道-世界杯视频列表页";
    public static final String allPremiumAccountPage = "资讯模块-全部极品号";
    /**
     * Further parameter keys kept among the page labels. matchIdKey names the match id in
     * ShareTracker's type 103 map.
     */
    public static final String channelIdKey = "channel_id";
    public static final String matchIdKey = "matchid";
    public static final String programIdKey = "programid";
    public static final String videoIdLowerKey = "videoid";

    /**
     * Unlike the constants above, these are not final, so any code may reassign them, and every
     * label built from them afterwards changes.
     */
    public static String collectionVideoListPrefix = "资讯模块-视频详情页-合集视频列表页-";
    public static String matchVideoPagePrefix = "资讯模块-视频详情页-比赛视频页-";
    public static String topicPagePrefix = "资讯模块-主题页-";
    public static String selfProducedProgramDetailPrefix = "资讯模块-自制节目播放详情页-";
    public static String matchVideoListPrefix = "资讯模块-视频详情页-比赛视频列表页-";
    public static String liveDetailPrefix = "直播模块-直播详情页-";
    /** The "mdlabel" of the live report page that is showing, as its label message gives it. */
    public static String mdLabel;

    /**
     * Returns the id key for a content type given as text. Null or empty gives null, and an
     * unknown type gives an empty string. For example "10" returns videoIdLowerKey and "12"
     * returns postIdKey. Keep the cases in step with getKeyByTypeCode, which maps the same
     * numbers.
     */
    public static String getKeyByTypeName(String typeName) {
        String key;
        if (TextUtils.isEmpty(typeName)) {
            key = null;
        } else {
            switch (typeName) {
                case "1":
                case "2":
                case "3":
                    key = newsIdKey;
                    break;
                case "4":
                case "10":
                    key = videoIdLowerKey;
                    break;
                case "5":
                    key = collectIdKey;
                    break;
                case "6":
                    key = subjectIdKey;
                    break;
                case "7":
                    key = postIdKey;
                    break;
                case "8":
                case "9":
                    key = newsIdKey;
                    break;
                case "11":
                    key = titleKey;
                    break;
                case "12":
                    key = postIdKey;
                    break;
                // Any type not listed, such as "13", falls here and gets an empty key rather than
                // null.
                default:
                    key = "";
                    break;
            }
        }
        return key;
    }

    /**
     * Numeric twin of getKeyByTypeName with the same mapping. An int has no null case, so an
     * unknown code such as 0 gives an empty string and null is never returned.
     */
    public static String getKeyByTypeCode(int typeCode) {
        String key;
        switch (typeCode) {
            case 1:
            case 2:
            case 3:
                key = newsIdKey;
                break;
            case 4:
            case 10:
                key = videoIdLowerKey;
                break;
            case 5:
                key = collectIdKey;
                break;
            case 6:
                key = subjectIdKey;
                break;
            case 7:
                key = postIdKey;
                break;
            case 8:
            case 9:
                key = newsIdKey;
                break;
            case 11:
                key = titleKey;
                break;
            case 12:
                key = postIdKey;
                break;
            default:
                key = "";
                break;
        }
        return key;
    }

}
