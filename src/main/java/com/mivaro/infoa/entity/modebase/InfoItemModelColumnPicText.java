/*
 * Theme-column variant with no fields of its own; its action is a native theme-page link built
 * from the content id and the theme type.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelColumnPicText extends PolymerizationThemeModel {
    @Override
    public NewsActionModel getAction() {
        // Cached after the first call, so later id changes are ignored.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/news/theme/?")
                    .setThemeId(getContentId())
                    .setThemeType(getThemeType());
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
