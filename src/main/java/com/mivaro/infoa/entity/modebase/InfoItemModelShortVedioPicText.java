/*
 * Short-video entry shown in picture-and-text layout. Its content type is the fixed code "10", and
 * its action is a cached native video-page link built on first request.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 功能：body内容对应的实体类，“短视频(图文模式)”模块
 */

public class InfoItemModelShortVedioPicText extends InfoItemModelBaseContent {

    @Override
    public String getContentType() {
        return "10";
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            // The link carries the fixed content type plus the content id, video id, collection id
            // and the two parent flags. All of them are read only at the moment the action is
            // first built.
            linkParamsBuilder.setSubjectUrl("pptvsports://page/news/video/?")
                    .setContentType(getContentType()).setContentId(getContentId()).setVideoId(getVedioId())
                    .setCollectionId(getCollectionId()).setAmv(getAmv()).setIsrm(getIsRm());

            action = new NewsActionModel();
            action.target = "native";
            action.link = linkParamsBuilder.build().buildUrl();
        }
        return action;
    }
}
