/*
 * Integer codes, 1 to 19, for the content kinds a feed item can carry; as static final ints they
 * work as switch case labels, and InfoMixItemModel.getAction parses an item's contentType into one
 * of them to pick its jump link.
 */
package com.mivaro.infoa.entity.viewmodel;

public class InfoDataTypeEnum {
    //文字资讯
    public static final int INFO_CEEFAX_TYPE = 1;
    //图鉴 图集
    public static final int INFO_ATLAS_TYPE = 2;
    //视频资讯
    public static final int INFO_VIDEO_TYPE = 3;
    //会员单视频（制作花絮）
    public static final int INFO_MIP_VIDEO_TYPE = 4;
    //会员多视频（边看边点花絮）
    public static final int INFO_MIP_VIDEOS_TYPE = 5;
    //专题
    public static final int INFO_SPECIAL_TOPIC_TYPE = 6;
    //帖子
    public static final int INFO_POST_TYPE = 7;
    //每日要闻
    public static final int INFO_DAILY_TYPE = 8;
    //PP音集
    public static final int INFO_PP_TYPE = 9;
    //短视频
    public static final int INFO_SHORT_VIDEO_TYPE = 10;
    //小黑条
    public static final int INFO_CURRENCY_TYPE = 11;

    /**
     * getAction builds a video post detail link for this code from a comma-split content id.
     */
    public static final int INFO_VIDEO_PASTE_TYPE = 12;
    //栏目
    public static final int INFO_COLUMN_TYPE = 13;
    //分组：每日要闻 同类新闻
    public static final int INFO_GROUP_TYPE = 14;
    //赛事
    public static final int INFO_MATCH_TYPE = 15;
    //PP体育节目频道
    public static final int INFO_PROGRAM_TYPE = 16;
    //固定位置信息
    public static final int INFO_FIXEDPIT_POSITION_TYPE = 17;
    //极致（外部作者）
    public static final int INFO_EXTREAM_AUTHOR_TYPE = 18;

    /**
     * Like 6, 13 to 15, 17 and 18, this code has no branch in InfoMixItemModel.getAction.
     */
    public static final int INFO_MATCH_VIDEO_SET_TYPE = 19;
}
