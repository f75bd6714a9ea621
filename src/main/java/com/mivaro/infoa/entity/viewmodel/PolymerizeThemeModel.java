/*
 * Theme item built on InfoItemModelBaseContent. It overrides the program id accessors to use its
 * own public field and reports themeType as its content type, so getContentType and getThemeType
 * always return the same value. It also carries jump fields and the same polling and initial-state
 * flags as PolymerizationFloorModel.
 */
package com.mivaro.infoa.entity.viewmodel;

import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;

public class PolymerizeThemeModel extends InfoItemModelBaseContent {
    private String gmAdvJumpUrl; /* 跳转链接*/
    private int gmAdvJumpType;
    /**
     * 资讯ID
     */
    public long programId;
    /**
     * 模板类型，同时作为内容类型返回
     */
    public String themeType;

    // 默认是初始数据
    public boolean isNeedPoll = false;
    public boolean isInit = true;

    @Override
    public long getProgramId() {
        return programId;
    }

    @Override
    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }


    @Override
    public String getContentType() {
        return themeType;
    }
}
