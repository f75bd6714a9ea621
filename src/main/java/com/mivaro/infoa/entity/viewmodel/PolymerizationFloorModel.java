/*
 * View model for an aggregated floor: a sub-collection of mix items, logos for the grouped items,
 * a guide string, a theme type, a program id, and two flags for polling and initial state. The
 * private fields and themeType are reached through accessors. programId has no accessors here and
 * is read or written directly.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.util.List;

public class PolymerizationFloorModel extends InfoBaseModel {
    //子合集
    private List<InfoMixItemModel> mixCollection;
    // 多个资讯的logo
    private List<String> groupLogos;
    // 引导提示
    private String guideStr;

    public String themeType;
    /**
     * Public with no getter or setter in this class, unlike the other fields.
     */
    public long programId;

    // 默认是初始数据
    public boolean isNeedPoll = false;
    /**
     * The accessors use bean naming for booleans: isInit()/setInit and isNeedPoll()/setNeedPoll
     * read and write these public fields.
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

    public List<InfoMixItemModel> getMixCollection() {
        return mixCollection;
    }

    public void setMixCollection(List<InfoMixItemModel> mixCollection) {
        this.mixCollection = mixCollection;
    }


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
}
