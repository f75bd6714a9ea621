/*
 * Turns feed items, banners, fixed-position slots, aggregated items and ads into route strings and
 * hands each one to SchemeRouter.route in "native", "innerlink" or "outlink" mode. Each open*
 * method fills a HashMap with query keys and passes it to buildUrl, which appends the non-empty
 * entries to a scheme prefix ending in '?'. The jump* and dispatch* methods read fields from a
 * model and pick an open* method by an integer type code. In several cases they try a program id
 * first, then a video id paired with a match id, and only then the type's default page. Nothing is
 * stored between calls, and the static strings are only read.
 */
package com.mivaro.infoa.info_home.jump;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemBannerSubModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFixedPositionModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemMatchVideo;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeModel;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.util.HashMap;
import java.util.Map;

public class InfoItemJump {

    /**
     * Public so other code can build detail routes the same way; buildUrl appends key=value pairs
     * directly after the trailing '?'.
     */
    public static final String NEWS_DETAIL_PREFIX = "pptvsports://page/news/detail/?";



    public static final String RED_PACKET_URL = "pptvsports://page/news/redpacket/?";

    /**
     * Route for openCollectVideoList, which adds subject_id and vid.
     */
    public static final String COLLECT_VIDEO_LIST_URL = "pptvsports://page/news/collectvideolist/?";

    /**
     * Route for openProgramTrailer, which sends only isrm and amv.
     */
    public static final String PROGRAM_TRAILER_URL = "pptvsports://page/news/programtrailer/?";



    /**
     * Holds the same text as LIVE_DETAIL_URL. openLiveBySection and openLiveByMatch use this
     * public copy, while openSection uses the private one.
     */
    public static final String LIVE_DETAIL_PREFIX = "pptvsports://page/live/detail/?";


    /**
     * Route for openComment, which adds showbacknews=1 next to the comment id on every call.
     */
    public static final String NEWS_COMMENT_URL = "pptvsports://page/news/comment/?";


    /**
     * Query parameter names written into routes by buildUrl. Each opener puts in only the keys its
     * target page reads, and a key whose value counts as empty text is left out of the URL.
     */
    private static final String KEY_USERNAME = "username";
    private static final String KEY_THEME_ID = "theme_id";
    private static final String KEY_THEME_TYPE = "themetype";
    private static final String KEY_CLUB_ID = "clubId";
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_COMMENT_ID = "commentid";
    private static final String KEY_SUBJECT_ID = "subject_id";
    private static final String KEY_SHOW_BACK_NEWS = "showbacknews";
    private static final String KEY_LOAD_AD = "b_load_ad";
    private static final String KEY_LOCATION_COMMENT_FLAG = "locationCommentFlag";

    /**
     * Public, unlike the keys around them, so code outside this class can use the same isrm and
     * amv names that most openers here send.
     */
    public static final String KEY_IS_RM = "isrm";
    public static final String KEY_AMV = "amv";
    private static final String KEY_CONTENT_ID = "content_id";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_VID = "vid";
    private static final String KEY_MATCH_ID = "match_id";
    private static final String KEY_MATCH_TITLE = "match_title";
    private static final String KEY_CONTENT_TYPE = "contenttype";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_IMAGE_ID = "image_id";
    private static final String KEY_PROGRAM_ID = "program_id";
    private static final String KEY_ISSUE = "issue";
    private static final String KEY_COMPETITION_ID = "competition_id";
    private static final String KEY_LIVE_PROGRAM_ID = "liveprogram_id";
    private static final String KEY_CID = "cid";
    private static final String KEY_ID = "id";
    private static final String KEY_SECTION_ID = "section_id";
    private static final String KEY_FANCLUB_ID = "fanclub_id";
    private static final String KEY_PLAYER_ID = "player_id";
    /**
     * These seven routes hold the same prefix text. The page they reach is told apart only by the
     * contenttype each opener adds: for example 1 from openNewsDetail, 3 from openVideoDetail, 4
     * from openShortVideo and 9 from openVod.
     */
    private static String NEWS_DETAIL_URL = NEWS_DETAIL_PREFIX;
    private static String VIDEO_DETAIL_URL = NEWS_DETAIL_PREFIX;
    private static String SHORT_VIDEO_URL = NEWS_DETAIL_PREFIX;
    private static String VOD_URL = NEWS_DETAIL_PREFIX;
    private static String PROGRAM_VIDEO_URL = NEWS_DETAIL_PREFIX;
    private static String ARTICLE_URL = NEWS_DETAIL_PREFIX;
    private static String MATCH_VIDEO_URL = NEWS_DETAIL_PREFIX;
    /**
     * Each remaining route points at its own page, and the trailing '?' lets buildUrl append
     * parameters straight after it.
     */
    private static String MATCH_VIDEO_LIST_URL = "pptvsports://page/news/matchvideolist/?";
    private static String ATLAS_URL = "pptvsports://page/news/atlas/?";
    private static String SUBJECT_URL = "pptvsports://page/news/subject/?";
    private static String PROGRAM_URL = "pptvsports://page/news/program/?";
    private static String POST_SHOW_URL = "pptvsports://page/post/show/?";
    private static String NEWS_VIDEO_URL = "pptvsports://page/news/video/?";
    private static String LIVE_DETAIL_URL = "pptvsports://page/live/detail/?";
    private static String LIVE_MATCH_DETAIL_URL = "pptvsports://page/live/matchdetail/?";
    private static String FANCLUB_URL = "pptvsports://page/fanclub/?";
    private static String PLAYER_URL = "pptvsports://page/news/player/?";
    private static String MY_HOMEPAGE_URL = "pptvsports://page/my/homepage/?";
    private static String THEME_URL = "pptvsports://page/news/theme/?";
    /**
     * Has no trailing '?', because openSystemMessages routes it with no parameters and never
     * passes it through buildUrl.
     */
    public static String SYSTEM_MESSAGE_COMMENT_URL = "pptvsports://page/systemmessages/comment";
    private static String VIDEO_POST_DETAIL_URL = "pptvsports://page/videopost/detail/show/?";

    /**
     * Sends contenttype=1 with the ids. For example, contentId "100" and channelId "7" give the
     * prefix plus content_id=100, channel_id=7 and contenttype=1, joined by '&' in HashMap order,
     * with isrm or amv left out when empty.
     */
    public static void openNewsDetail(Context context, String contentId, String channelId, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_CONTENT_ID, contentId);
            map.put(KEY_CHANNEL_ID, channelId);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            map.put(KEY_CONTENT_TYPE, String.valueOf(1));
            // Every map-based opener passes "native" and false. The other modes are reached only
            // through openInnerLink, openOutLink, openLink and jumpAd.
            SchemeRouter.route(buildUrl(NEWS_DETAIL_URL, map), context, "native", false);
    }

    /**
     * A null channel becomes an empty channel id, which buildUrl leaves out, so the route carries
     * no channel_id at all rather than an empty one.
     */
    public static void openNewsDetailByChannel(Context context, String contentId, ChannelModel channelModel, String isRm, String amv,String imgUrl) {
        if (channelModel == null) {
            openNewsDetail(context, contentId, "", isRm, amv);
        } else {
            openNewsDetail(context, contentId, channelModel.channel_id, isRm, amv);
        }
    }

    /**
     * Adds contenttype=3. An empty vid, as jumpBanner and jumpFixedPosition pass, is dropped by
     * buildUrl, so only the content and channel ids reach the page.
     */
    public static void openVideoDetail(Context context, String contentId, String channelId, String vid, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_CONTENT_ID, contentId);
            map.put(KEY_CHANNEL_ID, channelId);
            map.put(KEY_VID, vid);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            map.put(KEY_CONTENT_TYPE, String.valueOf(3));
            SchemeRouter.route(buildUrl(VIDEO_DETAIL_URL, map), context, "native", false);
    }

    /**
     * Works like openVideoDetail and also sends b_load_ad and locationCommentFlag. loadAd becomes
     * "true" or "false" through toString, and the comment flag becomes "1" or "0". Both Booleans
     * are dereferenced or unboxed, so passing null for either throws NullPointerException.
     */
    public static void openVideoDetailWithAd(Context context, String contentId, String channelId, String vid, String isRm, String amv, Boolean loadAd, Boolean locationCommentFlag) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_CONTENT_ID, contentId);
            map.put(KEY_CHANNEL_ID, channelId);
            map.put(KEY_VID, vid);
            map.put(KEY_LOAD_AD, loadAd.toString());
            map.put(KEY_LOCATION_COMMENT_FLAG, locationCommentFlag?"1":"0");
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            map.put(KEY_CONTENT_TYPE, String.valueOf(3));
            SchemeRouter.route(buildUrl(VIDEO_DETAIL_URL, map), context, "native", false);
    }

    /**
     * Sends the id under vid rather than content_id, with contenttype=4. dispatchParent and
     * dispatchItem pass the item's content id here and its collection id as the channel id.
     */
    public static void openShortVideo(Context context, String vid, String channelId, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_VID, vid);
            map.put(KEY_CHANNEL_ID, channelId);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV , amv);
            map.put(KEY_CONTENT_TYPE, String.valueOf(4));
            SchemeRouter.route(buildUrl(SHORT_VIDEO_URL, map), context, "native", false);
    }

    /**
     * Short-video version of openVideoDetailWithAd, with the same non-null requirement on both
     * Boolean flags.
     */
    public static void openShortVideoWithAd(Context context, String vid, String channelId, String isRm, String amv, Boolean loadAd, Boolean locationCommentFlag) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_VID, vid);
            map.put(KEY_CHANNEL_ID, channelId);
            map.put(KEY_LOAD_AD, loadAd.toString());
            map.put(KEY_LOCATION_COMMENT_FLAG, locationCommentFlag?"1":"0");
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV , amv);
            map.put(KEY_CONTENT_TYPE, String.valueOf(4));
            SchemeRouter.route(buildUrl(SHORT_VIDEO_URL, map), context, "native", false);
    }

    /**
     * Sends only vid and contenttype=9. jumpBanner and jumpFixedPosition pass the whole jump value
     * as the vid.
     */
    public static void openVod(Context context, String vid) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_VID, vid);
            map.put(KEY_CONTENT_TYPE, "9");
            SchemeRouter.route(buildUrl(VOD_URL, map), context, "native", false);
    }

    /**
     * Adds program_id next to vid and channel_id, with contenttype=5. The dispatchers pass the
     * item's video id as vid and its collection id as the channel.
     */
    public static void openProgramVideo(Context context, String vid, String channelId, String programId, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_VID, vid);
            map.put(KEY_CHANNEL_ID, channelId);
            map.put(KEY_PROGRAM_ID, programId);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            map.put(KEY_CONTENT_TYPE, String.valueOf(5));
            SchemeRouter.route(buildUrl(PROGRAM_VIDEO_URL, map), context, "native", false);
    }

    /**
     * Sends no channel for this route; contenttype is 6.
     */
    public static void openArticle(Context context, String contentId, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_CONTENT_ID, contentId);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            map.put(KEY_CONTENT_TYPE, "6");
            SchemeRouter.route(buildUrl(ARTICLE_URL, map), context, "native", false);
    }

    /**
     * Sends contenttype=19 with the match, competition and vid values. The dispatchers reach it
     * when an item has both a video id and a match id but no program id.
     */
    public static void openMatchVideo(Context context, String matchId, String competitionId, String vid, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_MATCH_ID, matchId);
            map.put(KEY_COMPETITION_ID, competitionId);
            map.put(KEY_VID, vid);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            map.put(KEY_CONTENT_TYPE, String.valueOf(19));
            SchemeRouter.route(buildUrl(MATCH_VIDEO_URL, map), context, "native", false);
    }

    /**
     * Uses its own route and sends no contenttype. The dispatchers pass the item's content id as
     * match_id and an empty vid, which buildUrl leaves out.
     */
    public static void openMatchVideoList(Context context, String matchId, String competitionId, String liveProgramId, String vid) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_MATCH_ID, matchId);
            map.put(KEY_COMPETITION_ID, competitionId);
            map.put(KEY_LIVE_PROGRAM_ID, liveProgramId);
            map.put(KEY_VID, vid);
            SchemeRouter.route(buildUrl(MATCH_VIDEO_LIST_URL, map), context, "native", false);
    }

    /**
     * The dispatchers call this with an empty vid, so the route carries only subject_id.
     */
    public static void openCollectVideoList(Context context, String subjectId, String vid) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_SUBJECT_ID, subjectId);
            map.put(KEY_VID, vid);
            SchemeRouter.route(buildUrl(COLLECT_VIDEO_LIST_URL, map), context, "native", false);
    }

    /**
     * Sends only isrm and amv; no id names the content of the trailer page.
     */
    public static void openProgramTrailer(Context context, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            SchemeRouter.route(buildUrl(PROGRAM_TRAILER_URL, map), context, "native", false);
    }

    /**
     * The dispatchers and jumpBanner pass a content id or a jump value as image_id.
     */
    public static void openAtlas(Context context, String imageId, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_IMAGE_ID, imageId);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            SchemeRouter.route(buildUrl(ATLAS_URL, map), context, "native", false);
    }

    /**
     * Takes a content id or a jump value as channel_id; no isrm or amv is sent.
     */
    public static void openSubject(Context context, String channelId) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_CHANNEL_ID, channelId);
            SchemeRouter.route(buildUrl(SUBJECT_URL, map), context, "native", false);
    }

    /**
     * The dispatchers vary what goes into content_id here: the item's video id for type 3 and type
     * 16, and its content id for type 4. A change to this method therefore affects each case
     * differently.
     */
    public static void openProgram(Context context, String programId, String contentId, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_PROGRAM_ID, programId);
            map.put(KEY_CONTENT_ID, contentId);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            SchemeRouter.route(buildUrl(PROGRAM_URL, map), context, "native", false);
    }

    /**
     * Program route with the ad flag and the comment-position flag; both Booleans must be
     * non-null.
     */
    public static void openProgramWithAd(Context context, String programId, String contentId, String isRm, String amv, Boolean loadAd, Boolean locationCommentFlag) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_PROGRAM_ID, programId);
            map.put(KEY_CONTENT_ID, contentId);
            map.put(KEY_LOAD_AD, loadAd.toString());
            map.put(KEY_LOCATION_COMMENT_FLAG, locationCommentFlag?"1":"0");
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            SchemeRouter.route(buildUrl(PROGRAM_URL, map), context, "native", false);
    }

    /**
     * Same program route, keyed by issue instead of content_id, and without isrm or amv.
     */
    public static void openProgramIssue(Context context, String programId, String issue) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_PROGRAM_ID, programId);
            map.put(KEY_ISSUE, issue);
            SchemeRouter.route(buildUrl(PROGRAM_URL, map), context, "native", false);
    }

    /**
     * cid and id arrive as separate values; openPostByPair and jumpBanner split them out of one
     * comma-joined string.
     */
    public static void openPost(Context context, String cid, String id, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_CID, cid);
            map.put(KEY_ID, id);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            SchemeRouter.route(buildUrl(POST_SHOW_URL, map), context, "native", false);
    }

    /**
     * An empty or null pair does nothing. "12,34" opens post cid 12, id 34, while "12" or "1,2,3"
     * opens nothing. Because split drops trailing empty strings, "12," yields one part and is also
     * ignored.
     */
    public static void openPostByPair(Context context, String pair, String isRm, String amv) {
        if (!TextUtils.isEmpty(pair)) {
            String[] pairs = pair.split(",");
            if (pairs.length == 2)
                openPost(context, pairs[0], pairs[1], isRm, amv);
        }
    }

    /**
     * Sends contenttype=10 on its own route. jumpBanner passes empty strings for vid, channel,
     * isrm and amv, so only content_id and contenttype reach that URL.
     */
    public static void openNewsVideo(Context context, String contentId, String vid, String channelId, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_CONTENT_ID, contentId);
            map.put(KEY_VID, vid);
            map.put(KEY_CHANNEL_ID, channelId);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            map.put(KEY_CONTENT_TYPE, String.valueOf(10));
            SchemeRouter.route(buildUrl(NEWS_VIDEO_URL, map), context, "native", false);
    }


    /**
     * Sends only section_id; jumpBanner and jumpFixedPosition use it for jump type 1.
     */
    public static void openSection(Context context, String sectionId) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_SECTION_ID, sectionId);
            SchemeRouter.route(buildUrl(LIVE_DETAIL_URL, map), context, "native", false);
    }

    /**
     * The caller supplies contenttype as a string, unlike most openers, which fix it.
     */
    public static void openLiveBySection(Context context, String sectionId, String contentType, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_SECTION_ID, sectionId);
            map.put(KEY_CONTENT_TYPE, contentType);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            SchemeRouter.route(buildUrl(LIVE_DETAIL_PREFIX, map), context, "native", false);
    }

    /**
     * Same as openLiveBySection, but keyed by match_id instead of section_id.
     */
    public static void openLiveByMatch(Context context, String matchId, String contentType, String isRm, String amv) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_MATCH_ID, matchId);
            map.put(KEY_CONTENT_TYPE, contentType);
            map.put(KEY_IS_RM, isRm);
            map.put(KEY_AMV, amv);
            SchemeRouter.route(buildUrl(LIVE_DETAIL_PREFIX, map), context, "native", false);
    }

    public static void openMatchDetail(Context context, String matchId) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_MATCH_ID, matchId);
            SchemeRouter.route(buildUrl(LIVE_MATCH_DETAIL_URL, map), context, "native", false);
    }

    public static void openFanclub(Context context, String fanclubId) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_FANCLUB_ID, fanclubId);
            SchemeRouter.route(buildUrl(FANCLUB_URL, map), context, "native", false);
    }

    /**
     * contenttype here comes from the caller rather than being fixed.
     */
    public static void openPlayer(Context context, String playerId, String contentType) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_PLAYER_ID, playerId);
            map.put(KEY_CONTENT_TYPE, contentType);
            SchemeRouter.route(buildUrl(PLAYER_URL, map), context, "native", false);
    }

    /**
     * The username goes into the URL as given, with no encoding.
     */
    public static void openHomepage(Context context, String username) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_USERNAME, username);
            SchemeRouter.route(buildUrl(MY_HOMEPAGE_URL, map), context, "native", false);
    }

    /**
     * Only the title goes through Uri.encode, so spaces or '&' in it cannot split the query
     * string; the other values are appended as given.
     */
    public static void openTheme(Context context, String themeId, String themeType, String vid,String matchTitle) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_THEME_ID, themeId);
            map.put(KEY_THEME_TYPE, themeType);
            map.put(KEY_VID, vid);
            map.put(KEY_MATCH_TITLE, Uri.encode(matchTitle));
            SchemeRouter.route(buildUrl(THEME_URL, map), context, "native", false);

    }

    /**
     * showbacknews is fixed at "1" for every comment opened here.
     */
    public static void openComment(Context context, String commentId) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_COMMENT_ID, commentId);
        map.put(KEY_SHOW_BACK_NEWS,"1");
        SchemeRouter.route(buildUrl(NEWS_COMMENT_URL, map), context, "native", false);
    }
    /**
     * String.format with no arguments returns the route unchanged, since the route holds no format
     * specifiers; no parameters are added.
     */
    public static void openSystemMessages(Context context){
        SchemeRouter.route(String.format(SYSTEM_MESSAGE_COMMENT_URL),context,"native",false);
    }

    /**
     * The keys here are clubId, id and videoId, spelled differently from the snake_case keys used
     * by most other routes.
     */
    public static void openVideoPost(Context context, String clubId, String id, String videoId, String isRm, String amv) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_CLUB_ID, clubId);
        map.put(KEY_ID, id);
        map.put(KEY_VIDEO_ID, videoId);
        map.put(KEY_IS_RM, isRm);
        map.put(KEY_AMV, amv);
        SchemeRouter.route(buildUrl(VIDEO_POST_DETAIL_URL, map), context, "native", false);
    }

    /**
     * Follows the same split rule as openPostByPair. "5,9" opens club 5, post 9 with the given
     * videoId, and any other part count opens nothing.
     */
    public static void openVideoPostByPair(Context context, String pair , String videoId, String isRm, String amv) {
        if (!TextUtils.isEmpty(pair) && !TextUtils.isEmpty(pair)) {
            String[] pairs = pair.split(",");
            if (pairs.length == 2)
                openVideoPost(context, pairs[0], pairs[1], videoId, isRm, amv);
        }
    }

    /**
     * Returns "" when the base is empty or the map is null or empty. Otherwise it appends
     * key=value& for each kept entry and then removes the final character.
     */
    private static String buildUrl(String baseUrl, Map<String, String> paramsMap) {
        if (InfoCommonUtil.isNotEmptyText(baseUrl) && paramsMap != null && !paramsMap.isEmpty()) {
            // Iterates over a copy, so the caller's map is only read. HashMap order means the
            // order of parameters in the URL is not fixed.
            Map<String, String> tempParams = new HashMap<>(paramsMap);
            StringBuilder append = new StringBuilder(baseUrl);
            for (String key : tempParams.keySet()) {
                String value = tempParams.get(key);
                // A value that InfoCommonUtil.isEmptyText reports as empty is skipped rather than
                // written as "key=", so the page sees that key as absent. Values are not escaped
                // here.
                if (!InfoCommonUtil.isEmptyText(value)) {
                    append.append(key).append("=").append(value).append("&");
                }
            }
            // 去掉末尾多余的分隔符
            append.deleteCharAt(append.length() - 1);
            // For example, base "x/?" with vid "42" and amv "" builds "x/?vid=42&", and
            // deleteCharAt trims it to "x/?vid=42".
            return append.toString();
        }
        return "";
    }

    /**
     * Routes the given text unchanged in "innerlink" mode, with no parameters added.
     */
    public static void openInnerLink(Context context, String url) {
        SchemeRouter.route(url, context, "innerlink", false);
    }

    /**
     * Routes the given text unchanged in "outlink" mode.
     */
    public static void openOutLink(Context context, String url) {
        SchemeRouter.route(url, context, "outlink", false);
    }

    /**
     * Routes an already-built route string in "native" mode without going through buildUrl.
     */
    public static void openNativeLink(Context context, String url) {
        SchemeRouter.route(url, context, "native", false);
    }

    /**
     * 数据流点击
     */
    public static void jumpByClick(Context context, int contentType, InfoItemCommonModel infoItemCommonModel, boolean isClickParent) {
        // A null model is ignored. The context is not checked here, but jumpCommon and
        // jumpFixedPosition, reached from types 9 and 17, check it themselves.
        if (infoItemCommonModel == null) {
            return;
        }
        LogUtils.debug("InfoItemJump", "====> contentType:" + contentType + " title:" + infoItemCommonModel.getContentTitle() + " clickparent:" + isClickParent);
        // isClickParent selects dispatchParent, and dispatchItem otherwise. The two differ only in
        // content type 6.
        if (isClickParent) {
            dispatchParent(context, contentType, infoItemCommonModel);
        } else {
            dispatchItem(context, contentType, infoItemCommonModel);
        }
    }

    /**
     * Maps an integer content type to an opener, using fields read once at the start. The model
     * must be an InfoItemCommonModel. Types 13, 17, 19 and 24 downcast further to
     * InfoItemPolymerizeModel, InfoItemFixedPositionModel or InfoItemMatchVideo and throw
     * ClassCastException on any other subtype. Unlisted types, such as 14, 15, 18, 20 and 23, do
     * nothing.
     */
    private static void dispatchParent(Context context, int contentType, InfoItemAllBaseModel infoItemCommonModel) {
        ChannelModel channelModel = infoItemCommonModel.getChannelModel();
        // isRm is an int on the model and is sent as its decimal text, so a value of 0 is still
        // non-empty and appears in the URL.
        String isRm = Integer.toString(infoItemCommonModel.getIsRm());
        String amv = infoItemCommonModel.getAmv();
        InfoItemCommonModel item = (InfoItemCommonModel) infoItemCommonModel;
        String contentId = item.getContentId();
        String vedioId = item.getVedioId();
        String collectionId = item.getCollectionId();
        String programId = item.getProgramId();
        String competitionId = item.getCompetitionId();
        String matchId = item.getMatchId();

        switch (contentType) {
            case 1:
                openNewsDetailByChannel(context, contentId, channelModel, isRm, amv,null );
                break;
            case 2:
                openAtlas(context, contentId, isRm, amv);
                break;
            case 3:
                // Types 3, 4 and 6 use the same order of preference: a non-empty program id wins,
                // then a video id with a match id, then the type's default page. For example,
                // programId "", vid "v1" and matchId "m2" go to openMatchVideo.
                if (isValid(programId)) {
                    openProgram(context, programId, vedioId, isRm, amv);
                } else if (isVideoMatchPresent(vedioId, competitionId, matchId)) {
                    openMatchVideo(context, matchId, competitionId, vedioId, isRm, amv);
                } else {
                    openVideoDetail(context, contentId, collectionId, vedioId, isRm, amv);
                }
                break;
            case 4:
                if (isValid(programId)) {
                    // Here the content id, not the video id, becomes the program route's
                    // content_id.
                    openProgram(context, programId, contentId, isRm, amv);
                } else if (isVideoMatchPresent(vedioId, competitionId, matchId)) {
                    openMatchVideo(context, matchId, competitionId, vedioId, isRm, amv);
                } else {
                    openShortVideo(context, contentId, collectionId, isRm, amv);
                }
                break;
            case 5:
                openProgramVideo(context, vedioId, collectionId, programId, isRm, amv);
                break;
            case 6:
                // Type 6 passes contentId to openProgram here, while dispatchItem passes the video
                // id.
                if (isValid(programId)) {
                    openProgram(context, programId, contentId, isRm, amv);
                } else if (isVideoMatchPresent(vedioId, competitionId, matchId)) {
                    openMatchVideo(context, matchId, competitionId, vedioId, isRm, amv);
                } else
                openSubject(context, contentId);
                break;
            case 7:
                // For this type, the content id carries a comma-joined cid,id pair.
                openPostByPair(context, contentId, isRm, amv);
                break;
            case 8:
                openArticle(context, contentId, isRm, amv);
                break;
            case 9:
                // Type 9 routes again by the item's pp type through jumpCommon.
                jumpCommon(context, item);
                break;
            case 10:
                openNewsVideo(context, contentId, vedioId, collectionId, isRm, amv);
                break;
            case 11:
                // Type 11 uses the item's own jump type and URL; openLink ignores jump types other
                // than 1 to 3.
                openLink(context, item.getComJumpType(), item.getComJumpUrl());
                break;
            case 12:
                // The content id holds the club,post pair, and the video id goes separately as
                // videoId.
                openVideoPostByPair(context, contentId, vedioId, isRm, amv);
                break;
            case 13:
                InfoItemPolymerizeModel infoItemPolymerizeModel = (InfoItemPolymerizeModel) item;
                // Needs the item to be an InfoItemPolymerizeModel to get its theme type; the
                // content title becomes the encoded match_title.
                openTheme(context, contentId, infoItemPolymerizeModel.getThemeType(), vedioId,item.getContentTitle());
                break;
            case 16:
                // Type 16 uses the content id itself as the program id.
                openProgram(context, contentId, vedioId, isRm, amv);
                break;
            case 17:
                InfoItemFixedPositionModel infoItemFixedPositionModel = (InfoItemFixedPositionModel) item;
                jumpFixedPosition(context, infoItemFixedPositionModel);
                break;
            case 19:
                // Types 19 and 24 both use the content id as match_id and take the live program id
                // from InfoItemMatchVideo.
                openMatchVideoList(context, contentId, competitionId, ((InfoItemMatchVideo) item).getLiveProgramId(), "");
                break;
            case 21:
                // Type 21 needs a channel with a subject id; without one, the click does nothing.
                if (channelModel != null && !InfoCommonUtil.isEmptyText(channelModel.subject_id)) {
                    openCollectVideoList(context, channelModel.subject_id, "");
                }
                break;
            case 22:
                openProgramTrailer(context, isRm, amv);
                break;
            case 24:
                openMatchVideoList(context, contentId, competitionId, ((InfoItemMatchVideo) item).getLiveProgramId(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Only a non-empty check through InfoCommonUtil; it is used for program ids despite the
     * parameter name.
     */
    private static boolean isValid(String contentId) {
        return InfoCommonUtil.isNotEmptyText(contentId);
    }

    /**
     * True only when both vid and matchId are non-empty. competitionId is accepted but not read,
     * so an empty competition id does not block the match-video route.
     */
    private static boolean isVideoMatchPresent(String vid, String competitionId, String matchId) {
        return InfoCommonUtil.isNotEmptyText(vid) && InfoCommonUtil.isNotEmptyText(matchId) ;
    }

    /**
     * Same dispatch table and cast requirements as dispatchParent, except that in type 6 the
     * program route gets the video id as content_id.
     */
    private static void dispatchItem(Context context, int contentType, InfoItemAllBaseModel infoItemCommonModel) {
        ChannelModel channelModel = infoItemCommonModel.getChannelModel();
        String isRm = Integer.toString(infoItemCommonModel.getIsRm());
        String amv = infoItemCommonModel.getAmv();

        InfoItemCommonModel item = (InfoItemCommonModel) infoItemCommonModel;
        String contentId = item.getContentId();
        String vedioId = item.getVedioId();
        String collectionId = item.getCollectionId();
        String programId = item.getProgramId();
        String competitionId = item.getCompetitionId();
        String matchId = item.getMatchId();

        switch (contentType) {
            case 1:
                openNewsDetailByChannel(context, contentId, channelModel, isRm, amv,null);
                break;
            case 2:
                openAtlas(context, contentId, isRm, amv);
                break;
            case 3:
                if (isValid(programId)) {
                    openProgram(context, programId, vedioId, isRm, amv);
                } else if (isVideoMatchPresent(vedioId, competitionId, matchId)) {
                    openMatchVideo(context, matchId, competitionId, vedioId, isRm, amv);
                } else {
                    openVideoDetail(context, contentId, collectionId, vedioId, isRm, amv);
                }
                break;
            case 4:
                if (isValid(programId)) {
                    openProgram(context, programId, contentId, isRm, amv);
                } else if (isVideoMatchPresent(vedioId, competitionId, matchId)) {
                    openMatchVideo(context, matchId, competitionId, vedioId, isRm, amv);
                } else {
                    openShortVideo(context, contentId, collectionId, isRm, amv);
                }
                break;
            case 5:
                openProgramVideo(context, vedioId, collectionId, programId, isRm, amv);
                break;
            case 6:
                if (isValid(programId)) {
                    openProgram(context, programId, vedioId, isRm, amv);
                } else if (isVideoMatchPresent(vedioId, competitionId, matchId)) {
                    openMatchVideo(context, matchId, competitionId, vedioId, isRm, amv);
                } else {
                    openSubject(context, contentId);
                }
                break;
            case 7:
                openPostByPair(context, contentId, isRm, amv);
                break;
            case 8:
                openArticle(context, contentId, isRm, amv);
                break;
            case 9:
                jumpCommon(context, item);
                break;
            case 10:
                openNewsVideo(context, contentId, vedioId, collectionId, isRm, amv);
                break;
            case 11:
                openLink(context, item.getComJumpType(), item.getComJumpUrl());
                break;
            case 12:
                openVideoPostByPair(context, contentId, vedioId, isRm, amv);
                break;
            case 13:
                InfoItemPolymerizeModel infoItemPolymerizeModel = (InfoItemPolymerizeModel) item;
                openTheme(context, contentId, infoItemPolymerizeModel.getThemeType(), vedioId,item.getContentTitle());
                break;
            case 16:
                openProgram(context, contentId, vedioId, isRm, amv);
                break;
            case 17:
                InfoItemFixedPositionModel infoItemFixedPositionModel = (InfoItemFixedPositionModel) item;
                jumpFixedPosition(context, infoItemFixedPositionModel);
                break;
            case 19:
                openMatchVideoList(context, contentId, competitionId, ((InfoItemMatchVideo) item).getLiveProgramId(), "");
                break;
            case 21:
                if (channelModel != null && !InfoCommonUtil.isEmptyText(channelModel.subject_id)) {
                    openCollectVideoList(context, channelModel.subject_id, "");
                }
                break;
            case 22:
                openProgramTrailer(context, isRm, amv);
                break;
            case 24:
                openMatchVideoList(context, contentId, competitionId, ((InfoItemMatchVideo) item).getLiveProgramId(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Banner类内容跳转
     * @param context
     * @param item
     */
    public static void jumpBanner(Context context, InfoItemBannerSubModel item) {
        // The jump type picks the route, and advJumpUrl carries its id or link. For jump type 2
        // the news type picks the page. isRm is built by string concatenation, which gives the
        // same decimal text as Integer.toString.
        if (context == null || item == null) return;
        int jumpType = item.getAdvJumpType();
        String advJumpUrl = item.getAdvJumpUrl();
        int itemType = item.getNewsType();
        String programId = item.getProgramId();
        String vedioSetId = item.getVedioSetId();
        ChannelModel channelModel = item.getChannelModel();
        // A missing channel leaves channelId null for the news and short-video routes below.
        String channelId = channelModel != null ? channelModel.channel_id : null;
        String isRm = "" + item.getIsRm();
        String amv = item.getAmv();
        //廣告的跳轉類型按照信息流處理
        switch (jumpType) {
            case 1:
                InfoItemJump.openSection(context, advJumpUrl);
                break;
            case 2:
                // News types other than 1, 2, 3, 8 and 10 route nowhere.
                if (itemType == 1) {
                    InfoItemJump.openNewsDetail(context, advJumpUrl, channelId, isRm, amv);
                } else if (itemType == 2) {
                    InfoItemJump.openAtlas(context, advJumpUrl, isRm, amv);
                } else if (itemType == 3) {
                    if (InfoCommonUtil.isNotEmptyText(programId)) {
                        InfoItemJump.openProgram(context, programId, advJumpUrl, isRm, amv);
                    } else {
                        // The video set id is sent as channel_id, and the empty vid is left out of
                        // the URL.
                        InfoItemJump.openVideoDetail(context, advJumpUrl, vedioSetId, "", isRm ,amv);
                    }
                } else if (itemType == 8) {
                    InfoItemJump.openArticle(context, advJumpUrl, isRm, amv);
                } else if (itemType == 10) {
                    // Only content_id and contenttype=10 reach the URL, because buildUrl skips the
                    // four empty strings passed here.
                    InfoItemJump.openNewsVideo(context, advJumpUrl, "", "", "" ,"");
                }
                break;
            case 3:
                // Expects "cid,id". A null value or a part count other than two opens nothing.
                // Unlike openPostByPair, an empty string is still split, but "" gives one part and
                // is ignored.
                if (advJumpUrl != null) {
                    String[] split = advJumpUrl.split(",");
                    if (split.length == 2) {
                        InfoItemJump.openPost(context, split[0], split[1], isRm, amv);
                    }
                }
                break;
            case 4:
                InfoItemJump.openFanclub(context, advJumpUrl);
                break;
            case 5:
                if (InfoCommonUtil.isNotEmptyText(programId)) {
                    InfoItemJump.openProgram(context, programId, advJumpUrl, isRm, amv);
                } else if (TextUtils.isEmpty(vedioSetId)){
                    InfoItemJump.openShortVideo(context, advJumpUrl, channelId, isRm, amv);
                }else {
                    InfoItemJump.openShortVideo(context, advJumpUrl, vedioSetId, isRm, amv);
                }
                break;
            case 6:
                InfoItemJump.openSubject(context, advJumpUrl);
                break;
            case 7:
                // Jump types 7 and 8 route the jump value unchanged as a link, in innerlink and
                // outlink mode respectively.
                InfoItemJump.openInnerLink(context, advJumpUrl);
                break;
            case 8:
                InfoItemJump.openOutLink(context, advJumpUrl);
                break;
            case 9:
                InfoItemJump.openVod(context, advJumpUrl);
                break;
            case 10:
                if (advJumpUrl != null) {
                    String[] split = advJumpUrl.split(",");
                    // Same two-part rule as jump type 3, with the banner's own video id added.
                    if (split != null && split.length == 2) {
                        InfoItemJump.openVideoPost(context, split[0], split[1], item.getVideoId(), isRm, amv);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 固定位置跳轉
     * @param context
     * @param infoItemFixedPositionModel
     */
    public static void jumpFixedPosition(Context context, InfoItemFixedPositionModel infoItemFixedPositionModel) {
        // Uses the same jump types as jumpBanner, with some differences. It sends no channel id
        // for news and passes an empty channel and vid to openVideoDetail. It hands the pair cases
        // to openPostByPair and openVideoPostByPair.
        if (context == null || infoItemFixedPositionModel == null) return;
        int jumpType = infoItemFixedPositionModel.getAdvJumpType();
        String advJumpUrl = infoItemFixedPositionModel.getAdvJumpUrl();
        int itemType = infoItemFixedPositionModel.getNewsType();
        String isRm = Integer.toString(infoItemFixedPositionModel.getIsRm());
        String amv = infoItemFixedPositionModel.getAmv();
        String programId = infoItemFixedPositionModel.getProgramId();
        //廣告的跳轉類型按照信息流處理
        switch (jumpType) {
            case 1:
                InfoItemJump.openSection(context, advJumpUrl);
                break;
            case 2:
                if (itemType == 1) {
                    InfoItemJump.openNewsDetail(context, advJumpUrl, "", isRm, amv);
                } else if (itemType == 2) {
                    InfoItemJump.openAtlas(context, advJumpUrl, isRm, amv);
                } else if (itemType == 3) {
                    if (InfoCommonUtil.isNotEmptyText(programId)) {
                        InfoItemJump.openProgram(context, programId, advJumpUrl, isRm, amv);
                    } else {
                        InfoItemJump.openVideoDetail(context, advJumpUrl, "", "", isRm, amv);
                    }
                } else if (itemType == 8) {
                    InfoItemJump.openArticle(context, advJumpUrl, isRm, amv);
                } else if (itemType == 10) {
                    // Unlike jumpBanner, isrm and amv are kept for this route.
                    InfoItemJump.openNewsVideo(context, advJumpUrl, "", "", isRm, amv);
                }
                break;
            case 3:
                InfoItemJump.openPostByPair(context, advJumpUrl, isRm, amv);
                break;
            case 4:
                InfoItemJump.openFanclub(context, advJumpUrl);
                break;
            case 5:
                if (InfoCommonUtil.isNotEmptyText(programId)) {
                    InfoItemJump.openProgram(context, programId, advJumpUrl, isRm, amv);
                } else {
                    // The video set id is sent as channel_id even when empty, in which case
                    // buildUrl leaves it out.
                    InfoItemJump.openShortVideo(context, advJumpUrl, infoItemFixedPositionModel.getVedioSetId(), isRm, amv);
                }
                break;
            case 6:
                InfoItemJump.openSubject(context, advJumpUrl);
                break;
            case 7:
                InfoItemJump.openInnerLink(context, advJumpUrl);
                break;
            case 8:
                InfoItemJump.openOutLink(context, advJumpUrl);
                break;
            case 9:
                InfoItemJump.openVod(context, advJumpUrl);
                break;
            case 10:
                InfoItemJump.openVideoPostByPair(context, advJumpUrl, infoItemFixedPositionModel.getVideoId(), isRm, amv);
                break;
            default:
                break;
        }
    }

    /**
     * Handles aggregated items by content type. Type 6 prefers a match video over the subject
     * page, and type 13 opens the theme. Type 16 opens a program when the content id is set and
     * otherwise chooses by theme type. Other types do nothing.
     */
    public static void jumpPolymerize(Context context, InfoItemPolymerizeModel infoItemModel) {
        if (context == null || infoItemModel == null) return;
        String matchId = infoItemModel.getMatchId();
        String competitionId = infoItemModel.getCompetitionId();
        infoItemModel.getProgramId();
        int contentType = infoItemModel.getContentType();
        switch (contentType) {
            case 6:
                String vid = infoItemModel.getVedioId();
                // isRm and amv are read inside this case only; type 16 reads them again from the
                // model.
                String isRm = "" + infoItemModel.getIsRm();
                String amv = infoItemModel.getAmv();
                if (isVideoMatchPresent(vid, competitionId, matchId)) {
                    InfoItemJump.openMatchVideo(context, matchId, competitionId, vid, isRm, amv);
                } else {
                    InfoItemJump.openSubject(context, infoItemModel.getContentId());
                }
                break;
            case 13:
                openTheme(context, infoItemModel.getContentId(), infoItemModel.getThemeType(), infoItemModel.getVedioId(),infoItemModel.getContentTitle());
                break;
            case 16:
                // With an empty content id, theme type "3" checks the item's video id for a match
                // video, while "4" checks the content id. That id is empty in this branch, so "4"
                // never takes the match route and goes to openShortVideo.
                if (TextUtils.isEmpty(infoItemModel.getContentId())) {
                    String themeType = infoItemModel.getThemeType();
                    String vedioId = "";
                    if ("3".equals(themeType)) {
                        vedioId = infoItemModel.getVedioId();
                    } else if ("4".equals(themeType)) {
                        vedioId = infoItemModel.getContentId();
                    }
                    if (isVideoMatchPresent(vedioId, competitionId, matchId)) {
                        InfoItemJump.openMatchVideo(context, infoItemModel.getMatchId(),
                                infoItemModel.getCompetitionId(), infoItemModel.getVideoTime(), infoItemModel.getIsRm() + "", infoItemModel.getAmv());
                    } else {
                        // Theme types other than "3" and "4" open nothing when the match route
                        // does not apply.
                        if ("3".equals(themeType)) {
                            InfoItemJump.openVideoDetail(context, infoItemModel.getContentId(), infoItemModel.getCollectionId(), infoItemModel.getVedioId(), infoItemModel.getIsRm() + "", infoItemModel.getAmv());
                        } else if ("4".equals(themeType)) {
                            InfoItemJump.openShortVideo(context, infoItemModel.getVedioId(), infoItemModel.getCollectionId(), infoItemModel.getIsRm() + "",
                                    infoItemModel.getAmv());
                        }
                    }
                } else {
                    // A non-empty content id is used as the program id, with the video id as
                    // content_id.
                    InfoItemJump.openProgram(context, infoItemModel.getContentId(), infoItemModel.getVedioId(), infoItemModel.getIsRm() + "",
                            infoItemModel.getAmv());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes by the item's pp type rather than its content type; only pp types 1, 2, 3, 8 and 10
     * open anything.
     */
    public static void jumpCommon(Context context, InfoItemCommonModel infoItemModel) {
        if (context == null || infoItemModel == null) return;
        ChannelModel channel = infoItemModel.getChannelModel();
        String contentId = infoItemModel.getContentId();
        String isRm = Integer.toString(infoItemModel.getIsRm());
        String amv = infoItemModel.getAmv();
        String collectionId = infoItemModel.getCollectionId();
        String vedioId = infoItemModel.getVedioId();
        String vedioTime = infoItemModel.getVideoTime();
        switch (infoItemModel.getPpType()) {
            case 1:
                InfoItemJump.openNewsDetailByChannel(context, contentId, channel, isRm, amv, "");
                break;
            case 2:
                InfoItemJump.openAtlas(context, contentId, isRm, amv);
                break;
            case 3:
                InfoItemJump.openVideoDetail(context, contentId, collectionId, vedioId, isRm, amv);
                break;
            case 10:
                InfoItemJump.openNewsVideo(context, contentId, vedioTime, collectionId, isRm, amv);
                break;
            case 8:
                InfoItemJump.openArticle(context, contentId, isRm, amv);
                break;
            default:
                break;
        }
    }

    /**
     * Maps jump types 1, 2 and 3 to native, innerlink and outlink modes and routes the link
     * unchanged; any other type returns without routing.
     */
    public static void openLink(Context context, int jumpType, String link) {
        String path;
        switch (jumpType) {
            case 1:
                path = "native";
                break;
            case 2:
                path = "innerlink";
                break;
            case 3:
                path = "outlink";
                break;
            default:
                return;
        }
        SchemeRouter.route(link, context, path, false);
    }

    /**
     * Chooses the ad target. With no deeplink, a non-empty link opens natively or as an inner
     * link. With a deeplink, the deeplink is used when a fixed package is installed. Otherwise the
     * link is used the same way, or a fixed store page when there is no link.
     */
    public static void jumpAd(Context context, InfoItemAdModel infoItemAdModel) {
        if (context == null || infoItemAdModel == null) return;
        String path = "";
        String deeplink = infoItemAdModel.getDeeplink();
        String link = infoItemAdModel.getLink();
        if (TextUtils.isEmpty(deeplink)) {
            if (!TextUtils.isEmpty(link)) {
                // The prefix check is case-sensitive and looks only at the start: a route built by
                // buildUrl here would open natively, while an https link goes to innerlink.
                path = link.startsWith("pptvsports") ? "native" : "innerlink";
            } else {
                // With neither value set, the route call gets an empty link and an empty mode, and
                // SchemeRouter decides what to do with them.
                link = "";
            }
        } else {
            // deeplink不为空时，根据是否安装了对应应用决定跳转方式
            if (AppUtils.isAppInstalled("com.mivaro.mobile.ebuy")) {
                path = "innerlink";
                link = deeplink;
            } else {
                // 没有h5链接时跳转默认页面
                if (!TextUtils.isEmpty(link)) {
                    path = link.startsWith("pptvsports") ? "native" : "innerlink";
                } else {
                    path = "innerlink";
                    // A missing link with no installed package still opens a fixed store page as
                    // an inner link.
                    link = "https://m.store.example";
                }
            }
        }
        SchemeRouter.route(link, context, path, false);
    }
}
