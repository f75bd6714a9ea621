package com.mivaro.sports.modulepublic.common;

/** Page names that the statistics reports are sent under, and shared request settings. */
public class CommonConstants {

    public static final String CHANNEL_PAGE_PREFIX = "资讯模块-频道页-";
    /**
     * All these aliases equal CHANNEL_PAGE_PREFIX. Only channelPrefix is mutable, so it alone may
     * come to differ.
     */
    public static final String CHANNEL_ID_PREFIX = CHANNEL_PAGE_PREFIX;
    public static final String CHANNEL_PREFIX = CHANNEL_PAGE_PREFIX;
    public static final String PAGE_NAME_PREFIX = CHANNEL_PAGE_PREFIX;
    public static final String STAT_PAGE_PREFIX = CHANNEL_PAGE_PREFIX;
    public static String channelPrefix = CHANNEL_PAGE_PREFIX;
    public static final String TOPIC_PAGE_PREFIX = "资讯模块-主题页-";
    /**
     * The topic page follows the same pattern: two final aliases and two mutable copies.
     */
    public static final String THEME_PAGE_PREFIX = TOPIC_PAGE_PREFIX;
    public static String topicPagePrefix = TOPIC_PAGE_PREFIX;
    public static String themePagePrefix = TOPIC_PAGE_PREFIX;
    /** The page name of the page now shown, e.g. "资讯模块-主题页-1-". */
    public static String pageName = "";

    /**
     * Same text as ConstantKeys.DEVICE_FINGERPRINT, so both names tag the same thing.
     */
    public static final String FINGERPRINT_TAG = ConstantKeys.DEVICE_FINGERPRINT;
    /** Loader setting of the list pages: answers are handed back on the main thread. */
    public static final String LOADER_CONFIG = "main_thread_callback";
}
