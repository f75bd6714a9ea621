/*
 * Program aggregation item: it holds a program id, guide text and a list of mixed child items, and
 * it reports its theme type as its content type. On first request its action is built from the
 * parent's content id, parsed to an int, plus two flags read from the parent. The action is then
 * cached in the inherited action field.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

/**
 * 节目聚合模型
 */

public class InfoItemModelProgram extends PolymerizationThemeModel {
    private long programId;
    private String guideStr;

    @Override
    public long getProgramId() {
        return programId;
    }

    @Override
    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getGuideStr() {
        return guideStr;
    }

    public void setGuideStr(String guideStr) {
        this.guideStr = guideStr;
    }
    private List<InfoModelMixItem> mixCollection;

    public List<InfoModelMixItem> getMixCollection() {
        return mixCollection;
    }

    public void setMixCollection(List<InfoModelMixItem> mixCollection) {
        this.mixCollection = mixCollection;
    }

    /**
     * Content type is taken from the theme type held by the parent, so it follows whatever theme
     * type was set there.
     */
    @Override
    public String getContentType() {
        return getThemeType();
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            // The link's program id comes from the string content id, not from the programId
            // field. For example, "123" gives 123, while null, empty or non-numeric text such as
            // "abc" gives 0.
            int programIdInt = 0;
            if (!TextUtils.isEmpty(getContentId())) {
                try {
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
