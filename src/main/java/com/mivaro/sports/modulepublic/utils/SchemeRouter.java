package com.mivaro.sports.modulepublic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.sports.modulepublic.bean.InfoTeamListEntity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the page that a link names. App links look like "pptvsports://page/news/detail/?content_id=1"
 * (any scheme): the path after "page/" chooses the screen and every query parameter goes to it as a
 * string extra of the same name. A web link opens in the app's web page for target "innerlink" and in
 * the browser otherwise. A link whose page is not in this app opens nothing.
 * <p>
 * A detail link ("news/detail") opens the video page for the video content types (3, 4, 5, 9, 10,
 * 16, 19) and the news page for the others; a theme link gives its theme_id, themetype and
 * match_title to the theme page as id, type and title, and a link to the video page gives its
 * program_id as programId.
 */
public class SchemeRouter {

    public static final String TARGET_NATIVE = "native";
    public static final String TARGET_INNER_LINK = "innerlink";

    private static final String APP = "com.mivaro.infoa.";
    private static final String WEB_VIEW_ACTIVITY = "com.mivaro.view.webview.UniformWebViewActivity";
    private static final String TEAM_ACTIVITY = "com.mivaro.data.logic.activity.TeamActivity";
    private static final String LOGIN_ACTIVITY = com.mivaro.sports.modulepublic.config.PageConfig.LOGIN_ACTIVITY;

    /**
     * Filled once in the static block and only read after that. Several paths share the video
     * detail activity.
     */
    private static final Map<String, String> PAGES = new HashMap<>();
    /**
     * Compared as strings, so "03" is not a video type.
     */
    private static final List<String> VIDEO_TYPES = Arrays.asList("3", "4", "5", "9", "10", "16", "19");
    private static final Map<String, String> THEME_EXTRAS = new HashMap<>();
    private static final Map<String, String> VIDEO_EXTRAS = new HashMap<>();

    static {
        PAGES.put("news", APP + "logic.activity.MainInfoActivity");
        PAGES.put("news/detail", APP + "info_detail.activity.InfoWithPictureActivity");
        PAGES.put("news/atlas", APP + "logic.activity.InfoPhotosActivity");
        PAGES.put("news/video", APP + "info_detail.activity.InfoVideoDetailActivity");
        PAGES.put("news/program", APP + "info_detail.activity.InfoVideoDetailActivity");
        PAGES.put("news/programtrailer", APP + "info_detail.activity.InfoVideoDetailActivity");
        PAGES.put("news/collectvideolist", APP + "info_detail.activity.InfoVideoDetailActivity");
        PAGES.put("news/matchvideolist", APP + "info_matches.view.activity.InfoMatchesActivity");
        PAGES.put("news/subject", APP + "logic.activity.SpecialTopicActivity");
        PAGES.put("news/list", APP + "logic.activity.SpecialTopicActivity");
        PAGES.put("news/theme", APP + "logic.activity.ColumnActivity");
        PAGES.put("news/comment", APP + "info_comment_detail.view.InfoCommentsRespDetailActivity");
        PAGES.put("news/redpacket", APP + "info_red_packets.stars.activity.InfoStarsRedPacketsActivity");
        PAGES.put("systemmessages/comment", APP + "logic.activity.MessageCommentActivtiy");
        THEME_EXTRAS.put("theme_id", "id");
        THEME_EXTRAS.put("themetype", "type");
        THEME_EXTRAS.put("match_title", "title");
        VIDEO_EXTRAS.put("program_id", "programId");
    }

    /**
     * The intent for a link, or null when the link names no page: app links by their path, web links
     * by {@code target}.
     */
    public static Intent parse(Context context, String link, String target) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        // Surrounding spaces are trimmed before parsing.
        Uri uri = Uri.parse(link.trim());
        String scheme = uri.getScheme();
        // A link without a scheme, such as "page/news", opens nothing.
        if (scheme == null) {
            return null;
        }
        // The scheme is compared ignoring case, so "HTTPS" also counts as web.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            if (TARGET_INNER_LINK.equals(target)) {
                return new Intent().setClassName(context, WEB_VIEW_ACTIVITY).putExtra("webview_url", link);
            }
            return new Intent(Intent.ACTION_VIEW, uri);
        }
        // For app links only the host "page" is checked; any scheme is accepted.
        if (!"page".equals(uri.getHost())) {
            return null;
        }
        // Slashes at both ends are dropped, so "/news/detail/" looks up "news/detail".
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        String page = PAGES.get(path);
        if (page == null) {
            return null;
        }
        // A detail link without contenttype is not a video type, so it stays on the news page.
        if ("news/detail".equals(path) && VIDEO_TYPES.contains(uri.getQueryParameter("contenttype"))) {
            page = PAGES.get("news/video");
        }
        Intent intent = new Intent().setClassName(context, page);
        // Renaming follows the resolved page. Detail links turned video, and every path sharing
        // the video activity, also rename program_id.
        Map<String, String> renamed = "news/theme".equals(path) ? THEME_EXTRAS : page.equals(PAGES.get("news/video")) ? VIDEO_EXTRAS : null;
        for (String name : uri.getQueryParameterNames()) {
            // Parameters not in the map keep their names, and renamed ones are not also sent under
            // the old name.
            String extra = renamed != null && renamed.containsKey(name) ? renamed.get(name) : name;
            // A repeated parameter is put once, with its first value.
            intent.putExtra(extra, uri.getQueryParameter(name));
        }
        return intent;
    }

    /** Opens the page of {@code link}; false when the link names no page that can be opened here. */
    public static boolean route(String link, Context context, String target, boolean newTask) {
        // A null context returns false before the link is parsed.
        if (context == null) {
            return false;
        }
        return start(context, parse(context, link, target), newTask);
    }

    /**
     * The version extra is added only when the link resolves to an intent.
     */
    public static void routeWithVersion(String link, Context context, String target, boolean newTask, String version) {
        Intent intent = parse(context, link, target);
        if (intent != null) {
            intent.putExtra("version", version);
        }
        start(context, intent, newTask);
    }

    /** The competition and team data page of the data module; the caller adds its extras. */
    public static Intent getRouterIntent(Context context) {
        return new Intent().setClassName(context, TEAM_ACTIVITY);
    }

    public static Intent getTeamIntent(Context context) {
        return getRouterIntent(context);
    }

    /** Opens the team page for a team; {@code source} tells where it was opened from. */
    public static void route(Context context, InfoTeamListEntity team, String source) {
        Intent intent = getTeamIntent(context);
        intent.putExtra("team", team);
        intent.putExtra("source", source);
        start(context, intent, false);
    }

    /** Opens the sign-in page. */
    public static void toLogin(Context context) {
        start(context, new Intent().setClassName(context, LOGIN_ACTIVITY), false);
    }

    static boolean start(Context context, Intent intent, boolean newTask) {
        // Checking resolution first keeps startActivity from throwing when no such activity is
        // installed.
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        // Starting an activity from a non-activity context requires a new task.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
