/*
 * Carries one aggregated feed item built on the common item model: an ad image link, a guide text,
 * a jump type and jump link, a list of group logo strings and a list of child entries. A theme
 * type and two flags are public fields that also have accessors, so code can change them either
 * way and both routes see the same value.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

import java.util.List;

public class InfoItemPolymerizeModel extends InfoItemCommonModel{
    private String gmAdvUrl;
    private String guideStr;
    private int gmAdvJumpType;
    private String gmAdvJumpUrl;
    private List<String> groupLogos;
    /**
     * The setter keeps the list it is given rather than a copy, so later edits to that list show
     * through getMixCollection.
     */
    private List<InfoItemPolymerizeChildModel> mixCollection;

    public String themeType;

    /**
     * Public and starting false; isNeedPoll() and setNeedPoll read and write this same field.
     */
    public boolean isNeedPoll = false;
    /**
     * Starts true, unlike isNeedPoll, so a new instance reports isInit() as true until
     * setInit(false) is called.
     */
    public boolean isInit = true;

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public boolean isNeedPoll() {
        return isNeedPoll;
    }

    public void setNeedPoll(boolean needPoll) {
        isNeedPoll = needPoll;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public String getGmAdvUrl() {
        return gmAdvUrl;
    }

    public void setGmAdvUrl(String gmAdvUrl) {
        this.gmAdvUrl = gmAdvUrl;
    }

    public String getGuideStr() {
        return guideStr;
    }

    public void setGuideStr(String guideStr) {
        this.guideStr = guideStr;
    }

    public int getGmAdvJumpType() {
        return gmAdvJumpType;
    }

    public void setGmAdvJumpType(int gmAdvJumpType) {
        this.gmAdvJumpType = gmAdvJumpType;
    }

    public String getGmAdvJumpUrl() {
        return gmAdvJumpUrl;
    }

    public void setGmAdvJumpUrl(String gmAdvJumpUrl) {
        this.gmAdvJumpUrl = gmAdvJumpUrl;
    }

    public List<String> getGroupLogos() {
        return groupLogos;
    }

    public void setGroupLogos(List<String> groupLogos) {
        this.groupLogos = groupLogos;
    }

    public List<InfoItemPolymerizeChildModel> getMixCollection() {
        return mixCollection;
    }

    public void setMixCollection(List<InfoItemPolymerizeChildModel> mixCollection) {
        this.mixCollection = mixCollection;
    }
}
