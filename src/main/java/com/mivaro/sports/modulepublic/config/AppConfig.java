/*
 * Holds the module's settings as static fields, reached directly or through the single INSTANCE.
 * Hosts and path formats are fixed or mutable strings. Every boolean switch and flag starts false
 * except recommendEnabled, and the static getters only read them back. The preference getters each
 * return PreferenceUtils.getInstance(null), and getUserId asks LoginManager on every call.
 */
package com.mivaro.sports.modulepublic.config;

import android.app.Activity;

import com.mivaro.infoa.AppBuildInfo;

import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.utils.PreferenceUtils;

/**
 * The base module's settings: the service hosts and paths, the switches that the startup config
 * sets, the page-refresh flags that the channel pages share, and the environment name ("PRD",
 * "PRE" or "SIT").
 */
public class AppConfig {

    /**
     * Created when the class loads. The instance holds no state of its own because every value is
     * static.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    /** Environment the hosts are chosen for. */
    public static String environment = AppBuildInfo.ENVIRONMENT;

    public static final String DATA_HOST = "https://sportsdata.sportsapp.example";
    public static final String UPLOAD_HOST = "https://sportsupload.sportsapp.example";
    public static final String DAILY_URL = "https://m.sportsapp.example/news/daily.html";
    public static final String PACKAGE_DETAIL_URL = "https://isports.sportsapp.example/vip/packageDetail.html?";
    public static final String VIP_PACKAGE_URL = "https://isports.sportsapp.example/vip/package.html?";
    public static final String GUANSAIQUAN_URL = "https://isports.sportsapp.example/vip/ticket.html";
    public static final String SPORTS_URL_PREFIX = "https://m.sportsapp.example/sports/?id=";
    public static final String TAB_REFRESHED_KEY = "tab_refreshed";
    public static String specialTopicHost = "https://mspsnews.sportsapp.example";
    /**
     * specialTopicAction has five %s slots and specialTopicMoreAction has three, to be filled in
     * order.
     */
    public static String specialTopicAction = "/subject/info/%s/%s/%s/%s/%s.htm";
    public static String specialTopicMoreAction = "/subject/more/%s/%s/%s.htm";
    public static String matchScoreHost = "https://sportsscore.sportsapp.example";
    public static String searchNoneHost = "https://sports-search.sportsapp.example";
    public static String searchNoneActionPath = "/search/v1/noresult.htm";
    public static String searchResultMatchHost = "https://sports-search.sportsapp.example";
    /**
     * Has a single %s slot.
     */
    public static String searchResultMatchAction = "/search/v1/match/%s.htm";

    /**
     * This boolean switch is unrelated to the BIZ_CODE class of path formats despite sharing the
     * name.
     */
    public static boolean BIZ_CODE;
    public static String EMPTY_BIZ_CODE = "";
    public static String adTitle;
    public static String appName;
    public static String channelId;
    public static String currentChannelId;
    public static String selectedChannelId;
    public static String sourceId;
    public static Activity hostActivity;
    public static boolean skinEnabled;
    public static boolean themeEnabled;
    public static boolean recommendEnabled = true;
    public static boolean hideSearch;
    public static boolean lotteryDisabled;
    public static boolean restricted;
    public static boolean switchOn;
    public static boolean hideSpecialChannel;

    /**
     * The flags from here on track page and refresh state shared between the channel pages, and
     * each one starts false.
     */
    public static boolean fragmentCreated;
    public static boolean infoFragmentReady;
    public static boolean infoFragmentDestroyed;
    public static boolean isFirstTabSelected;
    public static boolean needRefresh;
    public static boolean needFirstRefresh;
    public static boolean needBannerRefresh;
    public static boolean needRecommendRefresh;
    public static boolean needMatchRefresh;
    public static boolean needChannelRefresh;
    public static boolean recommendLoaded;
    public static boolean redSpotClicked;
    public static boolean redSpotShown;
    public static boolean refreshRequested;
    public static boolean smartRefreshTriggered;
    public static boolean smartRefreshing;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public PreferenceUtils getPreferences() {
        // getPreferences, getPrefs and getStorage all return the same
        // PreferenceUtils.getInstance(null) result, passing no context.
        return PreferenceUtils.getInstance(null);
    }

    public PreferenceUtils getPrefs() {
        return getPreferences();
    }

    public PreferenceUtils getStorage() {
        return getPreferences();
    }

    public String getEnvironment() {
        // getEnvironment and getEnv both read the static field, so a change to environment shows
        // here. Classes such as CommonUrlConfig compute their PRD flag once when they load, so
        // their hosts keep the environment seen at that time.
        return environment;
    }

    public String getEnv() {
        return environment;
    }

    public String getUserId() {
        // Asks LoginManager on every call and caches nothing.
        return LoginManager.getInstance().getUserId();
    }

    public static boolean isHideSearchConfig() {
        // isHideSearchConfig and isSearchConfigHidden both read hideSearch.
        return hideSearch;
    }

    public static boolean isSearchConfigHidden() {
        return hideSearch;
    }

    public static boolean isLotteryDisabled() {
        return lotteryDisabled;
    }

    public static boolean isRestricted() {
        // isRestricted and isRestrictedMode both read restricted.
        return restricted;
    }

    public static boolean isRestrictedMode() {
        return restricted;
    }

    public static boolean isSwitchOn() {
        return switchOn;
    }

    public static boolean shouldHideSpecialChannel() {
        return hideSpecialChannel;
    }
}
