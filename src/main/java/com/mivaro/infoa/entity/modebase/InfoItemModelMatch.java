/*
 * A match feed entry that extends the theme model with a guide string, group logo URLs and a list
 * of mixed sub-items. getAction builds a native navigation action the first time it is called and
 * caches it in the inherited action field. It links to live detail by program id when that id is
 * set, and to match detail by match id otherwise.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

public class InfoItemModelMatch extends PolymerizationThemeModel {

    private String guideStr;

    private List<String> groupLogos;
    private List<InfoModelMixItem> mixCollection;

    public List<String> getGroupLogos() {
        return groupLogos;
    }

    public void setGroupLogos(List<String> groupLogos) {
        this.groupLogos = groupLogos;
    }

    public String getGuideStr() {
        return guideStr;
    }

    public void setGuideStr(String guideStr) {
        this.guideStr = guideStr;
    }

    public List<InfoModelMixItem> getMixCollection() {
        return mixCollection;
    }

    public void setMixCollection(List<InfoModelMixItem> mixCollection) {
        this.mixCollection = mixCollection;
    }

    /**
     * A program id of 0 counts as absent. For example, programId 0 with match id 88 yields the
     * match-detail link ending in match_id=88. Any nonzero program id yields the live-detail link
     * keyed by section_id instead.
     */
    @Override
    public NewsActionModel getAction() {
            if (action == null) {
            long programId = getProgramId();
            String link = "";
            if (programId != 0) {
                link = "pptvsports://page/live/detail/?section_id=" + programId;
            } else {
                link = "pptvsports://page/live/matchdetail/?match_id=" + getMatchId();
            }
            action = new NewsActionModel();
            action.target = "native";
            action.link = link;
        }
        return action;
    }

    @Override
    public String getContentType() {
        return null;
    }
}
