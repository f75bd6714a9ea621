/*
 * Collects request path strings in an interface, so each is implicitly public static final.
 * Entries containing %s or %d are format templates that need String.format with one argument per
 * placeholder.
 */
package com.mivaro.infoa.common;

public interface ApiPaths {

    String MATCH_REAL = "/slsp-web/live/v1/matchReal.do";
    String FLOW_PROGRAM_INFO = "/flowPrograInformationByTerm.do";
    String PROGRAM_SCHEDULE = "/snsis-web/client/getProgramSchedule/%s.htm"; //获取节目单列表
    String AB_RELATION_NEWS = "/snsis-web/client/ABrelationNews.htm";

    String QUERY_USER_RELATE = "/client/queryUserRelate.do";
    String COLLECTION_EXPRESS = "/snsis-web/client/queryCollectionExpress.do"; //用户收藏

    String USER_MATCH_VIDEOS = "/snsis-web/client/queryUserMatchVideos.do";//用户参与的比赛视频列表
    String RELATED_MATCH_VIDEOS = "/queryRelatedMatchVideos.htm";//相关比赛视频列表

    String CHECK_STATIC_RESOURCE_VERSION = "/snsis-web/system/config/checkStaticResourceVersion.htm";

    /**
     * Takes seven arguments in order: five path segments, then the appversion and iversion query
     * values. The other two query parameters are fixed in the string.
     */
    String CONTENT_DETAILS = "/client/queryContentDetails/%s/%s/%s/%s/%s.htm?_source=ppsports&apptype=android&appversion=%s&iversion=%s"; //获取内容详情

    String COMMENT_PUBLISH = "/comment/publish.do";
    String RECOMMEND = "/video-detail-page/recommend.do";
    String COMMENT_LIKE = "/comment/like.do";
    /**
     * The last placeholder is %d, so it needs an integer argument; a String in that position makes
     * String.format throw IllegalFormatConversionException.
     */
    String VIDEO_DETAIL_NOW_FIELD = "/snsis-web/client/vedio/detail/nowField/%s/%s/%s/%d.htm";
    String CONTENT_LIKE = "/contentLike.do";
    String SDSP_MATCH = "/v1/sdsp/match";
    String DETAIL_API = "v3/detail.api";
    String GET_INTERACTIVE_MSG_INFO = "/client/message/getInteractiveMsgInfo.htm";

    String PROGRAM_INFORMATION = "/prograInformation/%s/%s.htm";

    String VIDEO_DETAIL_MATCH = "/vedio/detail/match/%s/%s/%s/%s.htm";
    String VIDEO_DETAIL_PGC = "/vedio/detail/PGC/%s/%s/%s/%s/%s.htm";
    String GOLD_GUESS_PIECES = "/sisp-web/goldGuess/queryGoldGuessPieces.do";

}
