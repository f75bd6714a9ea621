/*
 * Picture-and-text variant of the program aggregation item; it adds no fields and only builds, on
 * first request, a cached native program-page action whose program id is parsed from the content
 * id.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 节目聚合模型
 */

public class InfoItemModelProgramPicText extends PolymerizationThemeModel {

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            int programIdInt = 0;
            if (!TextUtils.isEmpty(getContentId())) {
                try {
                    // Integer.valueOf throws NumberFormatException for non-numeric or
                    // out-of-int-range text, such as "12a" or "99999999999". The catch sets the id
                    // to 0, so the link is still built.
                    programIdInt = Integer.valueOf(getContentId());
                } catch (NumberFormatException e) {
                    programIdInt = 0;
                }
            }

            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            linkParamsBuilder.setSubjectUrl("pptvsports://page/news/program/?").setProgramId(programIdInt)
                    .setIsrm(getIsRm()).setAmv(getAmv());

            action = new NewsActionModel();
            action.target = "native";
            action.link = linkParamsBuilder.build().buildUrl();
        }
        return action;
    }
}
