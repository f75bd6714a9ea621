package com.mivaro.sports.modulepublic.task;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Reports a share of a content to a platform. The share itself goes through the share SDK from the
 * share sheet (SharePopupWindow) or the page, not from here.
 */
public class ShareContentTask {

    private final SHARE_MEDIA media;
    private final Context context;
    private final String contentType;
    private final String contentId;

    /** Share of a content page; {@code source}, {@code extra}, {@code from} and {@code mode} tell where it was opened. */
    public ShareContentTask(SHARE_MEDIA media, String contentType, String contentId, Context context, int source,
                            String extra, String videoId, String from, int mode) {
        this.media = media;
        this.context = context;
        this.contentType = contentType;
        this.contentId = contentId;
    }

    public void execute() {
        // The action names the platform by the media's string form after "SHARE/". A null media
        // gives "SHARE/null". Source, extra and program are always null, null and 0.
        ContentActionReport.report("SHARE/" + media, contentType, contentId, null, null, 0);
    }
}
