/*
 * Static statistics helpers that turn each click or exposure on the video detail page, its comment
 * area and related lists into an Analytics call, choosing the event name and the page string. List
 * events use the fixed video detail page name. Button events build a page string from
 * StatKeys.vodPlayPagePrefix, the content type and the id. Comment events append the caller's page
 * name to the comment page name.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;

import java.util.Map;

/**
 * Holds the match flags of the page last opened (isRm, amv, match id) for the statistics sent
 * elsewhere, and sends the click and exposure events of the video detail and comment pages.
 */
public class MatchInfoHolder {

    /**
     * These fields are static, so a value assigned from one page stays visible to all callers
     * until it is next assigned. amv and matchId start null and isRm starts at 0.
     */
    public static int isRm;
    public static String amv;
    public static String matchId;

    private static final String videoDetailPage = "资讯模块-视频详情页";
    private static final String commentPage = "资讯模块-评论页";

    /**
     * The type comes first here, so the button helpers that take (id, type) pass the two swapped.
     * For example, type "video" and id "42" give prefix + "video-42".
     */
    private static String page(String type, String id) {
        return StatKeys.vodPlayPagePrefix + type + "-" + id;
    }

    /**
     * Sends a click with the element id and channel left null. Every caller here passes the video
     * detail page and position 0.
     */
    private static void click(String upi, String curl, int position, Context context) {
        Analytics.sendClickWithElement(upi, curl, null, null, position, context);
    }

    /**
     * Sends an exposure with the element id and channel null. Callers pass the section's position
     * in the list.
     */
    private static void exposure(String exp, String curl, int position, Context context) {
        Analytics.sendExposureWithElement(exp, curl, null, null, position, context);
    }

    // match page lists: exposures
    public static void trackCompetitionExposure(int position, Context context) {
        // Section exposures carry only the position, while the item reports below also send the
        // item id.
        exposure("competition", videoDetailPage, position, context);
    }

    public static void trackCurrentMatchExposure(int position, Context context) {
        exposure("current_match", videoDetailPage, position, context);
    }

    public static void trackHotProgramExposure(int position, Context context) {
        exposure("hot_program", videoDetailPage, position, context);
    }

    public static void trackProgramExposure(int position, Context context) {
        exposure("program", videoDetailPage, position, context);
    }

    /**
     * The term itself goes in the element slot, unlike the other section exposures.
     */
    public static void trackTermExposure(String term, int position, Context context) {
        Analytics.sendExposureWithElement("term", videoDetailPage, term, null, position, context);
    }

    // match page lists: items shown by the delegates
    public static void reportCurrentMatchItem(String id, int position, Context context) {
        // Each section's item exposures use their own event name, such as current_match_item, so
        // they stay apart from the section's own exposure.
        Analytics.sendExposureWithElement("current_match_item", videoDetailPage, id, null, position, context);
    }

    public static void reportProgramItem(String id, int position, Context context) {
        Analytics.sendExposureWithElement("program_item", videoDetailPage, id, null, position, context);
    }

    public static void reportHotProgramItem(String id, int position, Context context) {
        Analytics.sendExposureWithElement("hot_program_item", videoDetailPage, id, null, position, context);
    }

    public static void reportCompetitionItem(String id, int position, Context context) {
        Analytics.sendExposureWithElement("competition_item", videoDetailPage, id, null, position, context);
    }

    public static void reportTermItem(String term, int position, Context context) {
        Analytics.sendExposureWithElement("term_item", videoDetailPage, term, null, position, context);
    }

    // match page lists: clicks
    public static void trackCurrentMatchMoreClick(Context context) {
        // The "more" buttons are not list items, so their position is 0.
        click("current_match_more", videoDetailPage, 0, context);
    }

    public static void trackWonderfulClick(Context context) {
        click("wonderful", videoDetailPage, 0, context);
    }

    public static void trackBeforeMatchMoreClick(Context context) {
        click("before_match_more", videoDetailPage, 0, context);
    }

    public static void trackHotProgramMoreClick(Context context) {
        click("hot_program_more", videoDetailPage, 0, context);
    }

    /**
     * Item clicks send the item id and its list position, under the same event name as the
     * matching item exposure where one exists.
     */
    public static void trackCurrentMatchItemClick(String id, int position, Context context) {
        Analytics.sendClickWithElement("current_match_item", videoDetailPage, id, null, position, context);
    }

    public static void trackBeforeMatchItemClick(String id, int position, Context context) {
        Analytics.sendClickWithElement("before_match_item", videoDetailPage, id, null, position, context);
    }

    public static void trackHotProgramItemClick(String id, int position, Context context) {
        Analytics.sendClickWithElement("hot_program_item", videoDetailPage, id, null, position, context);
    }

    public static void onProgramItemClick(String id, int position, Context context) {
        Analytics.sendClickWithElement("program_item", videoDetailPage, id, null, position, context);
    }

    public static void onTermItemClick(String term, Context context) {
        // Sent by element id alone, without a list position.
        Analytics.sendClickByVdid("term_item", videoDetailPage, term, context);
    }

    public static void onProgramMoreClick(Context context) {
        click("program_more", videoDetailPage, 0, context);
    }

    public static void onTermMoreClick(Context context) {
        click("term_more", videoDetailPage, 0, context);
    }

    // detail page buttons
    public static void onWriteCommentClick(String id, String type, Context context) {
        Analytics.sendClickByUpi("write_comment", page(type, id), context);
    }

    public static void onCommentListClick(String id, String type, Context context) {
        Analytics.sendClickByUpi("comment_list", page(type, id), context);
    }

    public static void onCommentTabClick(String id, String type, Context context) {
        Analytics.sendClickByUpi("comment_tab", page(type, id), context);
    }

    public static void onFollowClick(String id, String type, String authorId, Context context) {
        // The author id goes in the element slot. Follow and author clicks differ only by event
        // name.
        Analytics.sendClickByVdid("follow", page(type, id), authorId, context);
    }

    public static void onAuthorClick(String id, String type, String authorId, Context context) {
        Analytics.sendClickByVdid("author", page(type, id), authorId, context);
    }

    public static void onLabelClick(String id, String type, String labelName, Context context) {
        // The label name, not an id, fills the element slot.
        Analytics.sendClickByVdid("label", page(type, id), labelName, context);
    }

    public static void onIntroductionClick(String id, String type, Context context) {
        Analytics.sendClickByUpi("introduction", page(type, id), context);
    }

    public static void trackTabClick(String id, String type, Context context, String tabName) {
        // The tab name is the last parameter but is sent as the element id.
        Analytics.sendClickByVdid("tab", page(type, id), tabName, context);
    }

    // comment lists
    public static void reportClick(String sourcePage, String fromType, String commId, Context context) {
        // The page string is the comment page name, a dash, and the caller's sourcePage. fromType
        // and commId are forwarded first and second.
        Analytics.sendClick(fromType, commId, "comment", commentPage + "-" + sourcePage, context);
    }

    public static void reportLikeClick(String sourcePage, String fromType, String commId, Context context) {
        Analytics.sendClick(fromType, commId, "comment_like", commentPage + "-" + sourcePage, context);
    }

    public static void reportSubClick(String sourcePage, String fromType, String commId, Context context) {
        Analytics.sendClick(fromType, commId, "sub_comment", commentPage + "-" + sourcePage, context);
    }

    public static void reportMoreClick(String sourcePage, String fromType, String commId, Context context) {
        Analytics.sendClick(fromType, commId, "comment_more", commentPage + "-" + sourcePage, context);
    }

    public static void reportView(String sourcePage, String fromType, String commId, Context context) {
        // Sends an exposure of a comment row with the same arguments as reportClick.
        Analytics.sendExposure(fromType, commId, "comment", commentPage + "-" + sourcePage, context);
    }

    public static void recordExposure(String postId, String pageName, String commId, Context context) {
        // postId takes the place that fromType holds in the other comment events, under the event
        // name reply.
        Analytics.sendExposure(postId, commId, "reply", commentPage + "-" + pageName, context);
    }

    public static void reportComment(String pageName, String fromType, String commId, Context context) {
        // Sends the same event as reportClick, with pageName in the place of sourcePage.
        Analytics.sendClick(fromType, commId, "comment", commentPage + "-" + pageName, context);
    }

    public static void reportReply(String pageName, String fromType, String commId, Context context) {
        // Sends a click on a reply; recordExposure sends the matching exposure.
        Analytics.sendClick(fromType, commId, "reply", commentPage + "-" + pageName, context);
    }

    // recommended videos
    public static void statClick(String pageId, String channelId, String videoId, int position, Context context, int isRm, String amv) {
        // Sends the event under the caller's pageId rather than a fixed page name. The video id
        // and channel id fill the two slots that the list helpers leave null.
        Analytics.sendClickWithElement("video", pageId, videoId, channelId, position, context);
    }

    public static void statCommentClick(String pageId, String channelId, String videoId, Context context, int position, int isRm, String amv) {
        Analytics.sendClickWithElement("comment", pageId, videoId, channelId, position, context);
    }

    public static void statRecommend(String pageId, String channelId, String videoId, int position, Context context, int isRm, String amv) {
        Analytics.sendClickWithElement("recommend", pageId, videoId, channelId, position, context);
    }

    public static void statPlay(String pageId, String channelId, String videoId, int position, Map<String, String> extra, Context context, int isRm, String amv) {
        // Play is sent as an exposure, not a click.
        Analytics.sendExposureWithElement("play", pageId, videoId, channelId, position, context);
    }
}
