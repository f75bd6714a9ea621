/*
 * Represents a recommended author with id, name, head picture, introduction text, and a link with
 * its link type, all held as plain mutable fields with matching accessors.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

public class RecommendAuth {
    private String authorId;
    private String authorName;
    private String headPic;
    private String introductionRemark;

    /**
     * authorUrl and authorUrlType are set separately and not checked against each other, so a URL
     * can be present with type 0, or a type can be set with a null URL.
     */
    private String authorUrl;

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public int getAuthorUrlType() {
        return authorUrlType;
    }

    public void setAuthorUrlType(int authorUrlType) {
        this.authorUrlType = authorUrlType;
    }

    private int authorUrlType;//作者链接跳转类型

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIntroductionRemark() {
        return introductionRemark;
    }

    public void setIntroductionRemark(String introductionRemark) {
        this.introductionRemark = introductionRemark;
    }
}
