/*
 * Theme group model holding a list of logos, a guide string and a list of mixed items; it opens a
 * theme page when tapped and reports a null content type.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

public class InfoItemModelGroup extends PolymerizationThemeModel {
    public List<String> getGroupLogos() {
        return groupLogos;
    }

    public void setGroupLogos(List<String> groupLogos) {
        this.groupLogos = groupLogos;
    }

    /**
     * The setter stores the given list reference; nothing here reads or copies it.
     */
    private List<String> groupLogos;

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

    @Override
    public NewsActionModel getAction() {
        // Built once with getContentId() as the theme id and getThemeType() as the theme type,
        // then cached; it has the same link shape as the column models.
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

    @Override
    public String getContentType() {
        return null;
    }
}
