/*
 * Logs a share of one content as a SHARE report whose action carries the channel number: execute
 * uses the channel given at construction, and shareWeixin, shareWeixinCircle and shareSina each
 * use their fixed channel. Source, extra and program always go as null, null and 0.
 */
package com.mivaro.sports.modulepublic.task;

import android.content.Context;

/**
 * Reports that the user shared a content to a channel (0 WeChat, 1 WeChat moments, 2 Sina Weibo,
 * or another channel of the share panel).
 */
public class ShareActionTask {

    public static final int CHANNEL_WEIXIN = 0;
    public static final int CHANNEL_WEIXIN_CIRCLE = 1;
    public static final int CHANNEL_SINA = 2;

    private final int channel;
    private final String contentType;
    private final String contentId;

    public ShareActionTask(int channel, String contentType, String contentId, Context context) {
        this.channel = channel;
        this.contentType = contentType;
        this.contentId = contentId;
    }

    /**
     * Without a channel, execute reports channel -1, giving the action "SHARE/-1".
     */
    public ShareActionTask(String contentType, String contentId, Context context) {
        this(-1, contentType, contentId, context);
    }

    private void report(int channel) {
        ContentActionReport.report("SHARE/" + channel, contentType, contentId, null, null, 0);
    }

    public void execute() {
        report(channel);
    }

    public void shareWeixin() {
        report(CHANNEL_WEIXIN);
    }

    public void shareWeixinCircle() {
        report(CHANNEL_WEIXIN_CIRCLE);
    }

    public void shareSina() {
        report(CHANNEL_SINA);
    }
}
