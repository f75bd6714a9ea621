/*
 * A wide picture card using the same ppType translation as the picture-text card. 1 stays 1, 2
 * becomes null, 3 stays 3, 8 becomes 6, and any other value, null included, is returned as given.
 * getAction routes a null or empty type to a cached atlas link, "10" to a freshly built video
 * link, and the rest to the base action.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelPPPicWide extends InfoItemModelBaseContent {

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

    @Override
    public NewsActionModel getAction() {
        // Empty means null or "", so ppType 2 and an unset ppType both reach the atlas page. By
        // contrast, ppType 1 maps to "1", which is neither empty nor "10", and is handled by
        // super.getAction().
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
            // This branch sets action anew on each call, replacing whatever the atlas branch or
            // the base class cached earlier.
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
