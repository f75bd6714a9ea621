package com.mivaro.sports.modulepublic.task;

import android.app.Activity;
import android.content.Context;

import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a content to a platform through the share SDK and tells the user how it went: "分享成功"
 * or "分享失败"; a cancelled share says nothing.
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
        if (!(context instanceof Activity)) {
            return;
        }
        UMShareAPI.get(context).doShare((Activity) context, media, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                ToastUtils.showToast("分享成功");
                ContentActionReport.report("SHARE/" + media, contentType, contentId, null, null, 0);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        });
    }
}
