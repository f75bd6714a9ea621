/*
 * Declares the actions a video list item can trigger: liking, sharing to a social platform,
 * recording a play, and opening the detail, comment or recommendation views.
 */
package com.mivaro.infoa.info_detail.intellect.contract;

import android.content.Context;

import com.mivaro.infoa.entity.IntellectSupport;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface IntellectActions {

    void praise(Context context, IntellectSupport support);

    void share(Context context, String shareChannel, String contentId, String videoId, int position, String title, String contentImgUrl, SHARE_MEDIA media);

    void recordPlay(IntellectSupport support);

    void openDetail(Context context, IntellectSupport support);

    void openDetailWithComment(Context context, IntellectSupport support);

    void openRecommend(Context context, IntellectSupport support);
}
