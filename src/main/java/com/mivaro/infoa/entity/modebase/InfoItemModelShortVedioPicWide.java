/*
 * Short-video entry shown in wide-picture layout, with the fixed content type "10"; on first
 * request it builds and caches a native video-page link.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 功能：body内容对应的实体类，“短视频(宽图模式)”模块
 */

public class InfoItemModelShortVedioPicWide extends InfoItemModelBaseContent {

    @Override
    public String getContentType() {
        return "10";
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            // Sets the same parameters as the picture-and-text short-video entry: type, content
            // id, video id, the amv and isrm flags, and collection id, all read once when the
            // action is first built.
            linkParamsBuilder.setSubjectUrl("pptvsports://page/news/video/?")
                    .setContentType(getContentType()).setContentId(getContentId()).setVideoId(getVedioId()).setAmv(getAmv()).setIsrm(getIsRm())
                    .setCollectionId(getCollectionId());
            action = new NewsActionModel();
            action.target = "native";
            action.link = linkParamsBuilder.build().buildUrl();
        }
        return action;
    }
}
