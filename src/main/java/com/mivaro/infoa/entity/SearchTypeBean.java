/*
 * Base for search result entries. The constants are String codes from "1" to "10", one for each
 * result module, and localType is the String field that carries such a code.
 */
package com.mivaro.infoa.entity;

public class SearchTypeBean extends BaseSearchResultModel {

    public static final String SEARCH_RESULT_TYPE_TEAM = "1";//球队模块
    public static final String SEARCH_RESULT_TYPE_PLAYER = "2";//球员模块
    public static final String SEARCH_RESULT_TYPE_LIVE = "3";//随身听
    public static final String SEARCH_RESULT_TYPE_PP = "4";//PP
    public static final String SEARCH_RESULT_TYPE_VIDEO = "5";//视频
    public static final String SEARCH_RESULT_TYPE_CLUB = "6";//圈子
    public static final String SEARCH_RESULT_TYPE_TOPIC = "7";//话题
    public static final String SEARCH_RESULT_TYPE_NEWS = "8";//资讯
    public static final String SEARCH_RESULT_TYPE_VIP = "9";//收费包
    public static final String SEARCH_RESULT_TYPE_MORE = "10";//相关更多

    public String localType;//模块类型，返回几的view
    /**
     * Starts at -1, outside the 0 and 1 values, so an entry whose follow state was never set can
     * be told apart.
     */
    public int attentionFlag = -1;// 0-未关注 1-已关注
}
