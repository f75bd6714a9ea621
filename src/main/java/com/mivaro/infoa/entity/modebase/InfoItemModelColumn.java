/*
 * Theme-column model that adds a guide string and a list of mixed items to the theme model it
 * extends, and opens a theme page when tapped.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

public class InfoItemModelColumn extends PolymerizationThemeModel {
    public String getGuideStr() {
        return guideStr;
    }

    public void setGuideStr(String guideStr) {
        this.guideStr = guideStr;
    }

    private String guideStr;

    public List<InfoModelMixItem> getMixCollection() {
        return mixCollection;
    }

    public void setMixCollection(List<InfoModelMixItem> mixCollection) {
        this.mixCollection = mixCollection;
    }

    private List<InfoModelMixItem> mixCollection;

    /**
     * Builds the theme-page link once, with getContentId() as the theme id and getThemeType() as
     * the theme type, then reuses the cached action; ids set later do not change it.
     */
    @Override
    public NewsActionModel getAction() {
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
