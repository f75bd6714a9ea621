/*
 * Collapsed special-topic entry with the fixed content type "special_unexpand". On first request
 * it builds and caches a native subject-page link keyed only by the content id, used as the
 * subject id.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelSpecialPicText extends InfoItemModelBaseContent {
    @Override
    public String getContentType() {
        return "special_unexpand";
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {

            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            // No amv or isrm flags are passed, unlike the program and video entries in this
            // package.
            linkParamsBuilder.setSubjectUrl("pptvsports://page/news/subject/?")
                    .setSubjectId(getContentId());
            action = new NewsActionModel();
            action.target = "native";
            action.link = linkParamsBuilder.build().buildUrl();
        }
        return action;
    }


}
