/*
 * Holds shared constants for the news module: key names, key templates that each take one %s
 * argument, item decoration tags, string and int type codes, and one log format. The class has no
 * behaviour of its own.
 */
package com.mivaro.infoa.config;

public class NewsKeys {

    public static final String pageTypeKey = "page_type";
    public static final String categoryIdKey = "category_id";
    public static final String categoryTypeKey = "category_type";
    public static final String channelNameKey = "channel_name";
    public static final String subjectIdKey = "subject_id";
    public static final String showSearchViewKey = "show_search_view";
    public static final String dynamicShowSearchViewKey = "dynamic_show_search_view";
    public static final String matchIdKey = "match_id";
    public static final String hasSearchKey = "has_search";
    /**
     * Each template from here to newsCommMatchVideoKey has exactly one %s slot, so
     * String.format(newsTabKey, "7") yields "news_tab_7". Formatting one with no argument makes
     * String.format throw MissingFormatArgumentException.
     */
    public static final String newsTabKey = "news_tab_%s";
    public static final String newsArticleKey = "news_article_%s";
    public static final String newsVideoArticleKey = "news_videoarticle_%s";
    public static final String newsCommVideoArticleKey = "news_comm_videoarticle_%s";
    public static final String newsVideoKey = "news_video_%s";
    public static final String newsKuaikanKey = "news_kuaikan_%s";
    public static final String newsCommVideoKey = "news_comm_video_%s";
    public static final String newsCollectKey = "news_collect_%s";
    /**
     * Unlike its neighbours, this key has no %s slot and is used as it stands. String.format
     * ignores extra arguments, so formatting it with an id leaves it unchanged.
     */
    public static final String newsCollectListKey = "news_collectlist";
    public static final String newsProgramKey = "news_program_%s";
    public static final String newsCommProgramKey = "news_comm_program_%s";
    public static final String newsPgcKey = "news_pgc_%s";
    public static final String newsCommPgcKey = "news_comm_pgc_%s";
    public static final String newsMatchVideoKey = "news_matchvideo_%s";
    public static final String newsMatchVideoListKey = "news_matchvideolist_%s";
    public static final String newsCommMatchVideoKey = "news_comm_matchvideo_%s";

    public static final String noItemBottomDecoration = "No_Item_Bottom_Decoration";
    public static final String noItemTopDecoration = "No_Item_Top_Decoration";
    public static final String noItemTopAndBottomDecoration = "No_Item_Top_And_Bottom_Decoration";
    public static final String itemThickDecoration = "Item_Thick_Decoration";

    public static final String sportsAppId = "YOUR_APP_ID";
    public static final String sourceTypeA = "A";

    public static final String itemTopThickDecoration = "Item_Top_Thick_Decoration";
    public static final String itemBottomThickDecoration = "Item_Bottom_Thick_Decoration";

    /**
     * These type codes are Strings, while itemTypeNormal and itemTypeAlt below are ints, so
     * comparing one group with the other needs a conversion first.
     */
    public static final String typeZero = "0";
    public static final String typeOne = "1";
    public static final String typeTwo = "2";

    public static final String h5SourceVersionKey = "info_h5_source_version";
    public static final String netWorkSuffix = "_NET_WORK";

    /**
     * The arguments go in this order: two integers, then a string, for example index 3, content
     * type 1 and a title. Passing a String where %d expects an integer throws
     * IllegalFormatConversionException.
     */
    public static final String convertItemLogFormat = "convert-item \n==> index:%d \n==> contenttype:%d \n==> contenttitle:%s";

    public static final int itemTypeNormal = 0;
    public static final int itemTypeAlt = 1;

}
