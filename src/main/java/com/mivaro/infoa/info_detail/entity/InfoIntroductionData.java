/*
 * Holds the introduction block of a video page. It keeps the title, introduction text, update
 * time, play count and labels. It also keeps the author's id, head picture, authentication info,
 * nickname, vFlag and type, and whether the user follows the author. Every field except
 * authentInfo has a getter and a setter. The block is filled field by field, and attention, for
 * example, can be flipped in place without rebuilding it.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;
import java.util.List;

/** The introduction block of a video page: title, counts and author. */
public class InfoIntroductionData implements Serializable {
    private String title;
    private String introduction;
    private String updateTime;
    /**
     * A long, unlike the int counts of several other models, so large play counts fit without
     * overflow.
     */
    private long playCount;
    /**
     * The label list is stored by reference; setLabelEntities does not copy it.
     */
    private List<InfoLabelEntity> labelEntities;
    private String authorId;
    private String headPic;
    private String authentInfo;
    private String nickName;
    private int vFlag;
    private int authorType;
    /**
     * Defaults to false, so a block built without calling setAttention shows the author as not
     * followed.
     */
    private boolean attention;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public List<InfoLabelEntity> getLabelEntities() {
        return labelEntities;
    }

    public void setLabelEntities(List<InfoLabelEntity> labelEntities) {
        this.labelEntities = labelEntities;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getvFlag() {
        return vFlag;
    }

    public void setvFlag(int vFlag) {
        this.vFlag = vFlag;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setAuthentInfo(String authentInfo) {
        this.authentInfo = authentInfo;
    }
}
