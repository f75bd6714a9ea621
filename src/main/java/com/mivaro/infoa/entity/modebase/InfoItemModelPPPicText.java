/*
 * A picture-text card whose content type is derived from the inherited ppType, and whose action
 * depends on that derived type. getContentType maps ppType 1 to 1, 2 to null, 3 to 3 and 8 to 6.
 * Any other value, including null, passes through unchanged. getAction sends an empty result to an
 * atlas link, "10" to a video link and everything else to the base action.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelPPPicText extends InfoItemModelBaseContent {

    @Override
    public String getContentType() {
        String contentType = getPpType();
        if ("1".equals(contentType)) {
            contentType = "1";
        } else if ("2".equals(contentType)) {
            contentType = null;
        } else if ("3".equals(contentType)) {
            contentType = "3";
        } else if ("8".equals(contentType)) {
            contentType = "6";
        }
        return contentType;
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as empty, so ppType 2, a null ppType
     * and an empty ppType all take the atlas branch. For example, ppType 8 maps to 6 and falls
     * through to super.getAction().
     */
    @Override
    public NewsActionModel getAction() {
        if (TextUtils.isEmpty(getContentType())) {
            if (action == null) {
                ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
                builder.setSubjectUrl("pptvsports://page/news/atlas/?")
                        .setImageId(getContentId())
                        .setIsrm(getIsRm())
                        .setAmv(getAmv());
                action = new NewsActionModel();
                action.target = "native";
                action.link = builder.build().buildUrl();
            }
        } else if ("10".equals(getContentType())) {
            // Unlike the atlas branch, this branch rebuilds the action on every call and replaces
            // any cached one. The link carries the content type, content id, video id, collection
            // id, isrm and amv.
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/news/video/?")
                    .setContentType(getContentType())
                    .setContentId(getContentId())
                    .setVid(getVedioId())
                    .setCollectionId(getCollectionId())
                    .setIsrm(getIsRm())
                    .setAmv(getAmv());
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        else {
            return super.getAction();
        }
        return action;
    }
}
