package com.mivaro.infoa.view.stat;

import android.content.Context;

/**
 * Clicks on the comment bar of the video detail pages: the comment box, the send entry and the
 * comment icon that moves the list.
 */
public class CommentBarTracker {

    /**
     * Id comes first here, but MatchInfoHolder.page takes the type first. Both build prefix + type
     * + "-" + id, such as prefix + "video-12".
     */
    private static String page(String id, String contentType) {
        return StatKeys.vodPlayPagePrefix + contentType + "-" + id;
    }

    public static void trackCommentEntry(String id, String contentType, Context context) {
        Analytics.sendClickByUpi("comment_entry", page(id, contentType), context);
    }

    public static void trackCommentSend(String id, String contentType, Context context) {
        Analytics.sendClickByUpi("comment_send", page(id, contentType), context);
    }

    public static void trackMoreClick(String id, String contentType, Context context) {
        Analytics.sendClickByUpi("comment_more", page(id, contentType), context);
    }
}
