/*
 * A picture-set card sharing the PP ppType mapping: 1 stays 1, 2 becomes null, 3 stays 3, 8
 * becomes 6, and others pass through. When the mapped type is null or empty, getAction builds and
 * caches an atlas link from the content id. Any other type, including "10", uses the base action.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelPPPics extends InfoItemModelBaseContent {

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
        // The atlas branch checks action == null, so an action already cached, for example by the
        // base class, is returned as it is even when this branch is taken.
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
        } else {
            return super.getAction();
        }
        return action;
    }
}
