package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;
import java.util.List;

/** The video of a video page, with its author and labels. */
public class InfoVideoContentBean implements Serializable {
    private String videoId;
    private String title;
    private String cover;
    private String content;
    private String createTime;
    private String authorId;
    private String authorType;
    private String authentInfo;
    private String nickName;
    private String headPic;
    private int vFlag;
    private List<InfoLabelEntity> labelBeanList;
    private String playNum;
    private String likeNum;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public String getAuthentInfo() {
        return authentInfo;
    }

    public void setAuthentInfo(String authentInfo) {
        this.authentInfo = authentInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getvFlag() {
        return vFlag;
    }

    public void setvFlag(int vFlag) {
        this.vFlag = vFlag;
    }

    public List<InfoLabelEntity> getLabelBeanList() {
        return labelBeanList;
    }

    public void setLabelBeanList(List<InfoLabelEntity> labelBeanList) {
        this.labelBeanList = labelBeanList;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
}
