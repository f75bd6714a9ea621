/*
 * A plain holder for an ad entry: on top of InfoBaseModel it carries a jump type, a jump link, a
 * text and a picture, set and read only through its accessors with no checks.
 */
package com.mivaro.infoa.entity.viewmodel;

/**
 app推荐位广告的model
 */
public class InfoGmadModel extends InfoBaseModel {
    /**
     * Stored as a bare int; this class maps no value to a link target.
     */
    private int advJumpType;//跳转内容类型
    private String advJumpUrl;//跳转内容(广告链接)
    private String advInfo;//广告描述
    private String advPic;//广告图片

    public int getAdvJumpType() {
        return advJumpType;
    }

    public void setAdvJumpType(int advJumpType) {
        this.advJumpType = advJumpType;
    }

    public String getAdvJumpUrl() {
        return advJumpUrl;
    }

    public void setAdvJumpUrl(String advJumpUrl) {
        this.advJumpUrl = advJumpUrl;
    }

    public String getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(String advInfo) {
        this.advInfo = advInfo;
    }

    public String getAdvPic() {
        return advPic;
    }

    public void setAdvPic(String advPic) {
        this.advPic = advPic;
    }
}
