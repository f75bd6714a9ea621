package com.mivaro.infoa.view.stat;

import android.content.Context;

/**
 * The statistic of a content reported (complained about) from its comment page.
 */
public class ReportStatTracker {

    public static void trackReport(String contentId, String contentType, Context context) {
        // The page name is the comment list page's name followed by contentType. The content id
        // goes as the vdid.
        Analytics.sendClickByVdid("report", "资讯模块-评论列表页-" + contentType, contentId, context);
    }
}
