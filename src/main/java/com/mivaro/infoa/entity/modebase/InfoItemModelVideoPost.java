/*
 * Circle-post entry with the fixed content type "12", an async flag and a source-circle string.
 * Its action is built once and cached: the content id is split on commas into a club id and an
 * item id for the post-detail link.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 圈子帖子模块
 */

public class InfoItemModelVideoPost extends InfoItemModelBaseContent {
    private boolean asyncFlag;
    private String fromCircle;

    public boolean isAsyncFlag() {
        return asyncFlag;
    }

    public void setAsyncFlag(boolean asyncFlag) {
        this.asyncFlag = asyncFlag;
    }

    public String getFromCircle() {
        return fromCircle;
    }

    public void setFromCircle(String fromCircle) {
        this.fromCircle = fromCircle;
    }

    @Override
    public String getContentType() {
        return "12";
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            linkParamsBuilder.setSubjectUrl("pptvsports://page/videopost/detail/show/?");
            String contentId = getContentId();

            if (!TextUtils.isEmpty(contentId)) {
                // contentId 由逗号分隔的两段组成
                String[] subTypeIdArr = contentId.split(",");
                // Only an id with exactly two parts adds parameters, for example "7,42" gives club
                // 7 and item 42, while "7" or "7,42,3" leaves just the page address. String.split
                // drops trailing empty parts, so "7,42," still yields two.
                if (subTypeIdArr.length == 2) {
                    linkParamsBuilder.setContentType(getContentType()).setClubId(subTypeIdArr[0])
                            .setItemId(subTypeIdArr[1])
                            .setVideoId(getVedioId()).setIsrm(getIsRm()).setAmv(getAmv());
                }
            }

            action = new NewsActionModel();
            action.target = "native";
            // The action is created even when no parameters were added, so this method always
            // returns a non-null action.
            action.link = linkParamsBuilder.build().buildUrl();
        }
        return action;
    }
}
