/*
 * Holds the data for one program-update module: compere and guest, creation time, term number,
 * title and cover, comment and praise counts, collection and like flags, a list of program
 * contents and the index of the entry being played. It extends the empty InfoBaseDetailData, so it
 * can be handled through that base type. Every value passes through its getter and setter
 * unchanged.
 */
package com.mivaro.infoa.info_detail.entity;

import java.util.List;

/**
 * 更新追踪模块数据类
 */
public class InfoUpdateProgramData extends InfoBaseDetailData {
    private String compere;
    private String guest;
    /**
     * Stored as a String, unlike the long createTime in InfoRelativeEntity, so no conversion
     * happens here.
     */
    private String createTime;
    /**
     * collectionFlag and likeFlag stay 0 until set, and nothing here limits them to 0 or 1.
     */
    private int collectionFlag;
    private int likeFlag;
    private List<InfoProgramData> programContentList;
    /**
     * -1 is outside any list index, so code using it with programContentList has to handle -1
     * before calling get.
     */
    private int playIndex = -1;//播放位置
    private String contentTitle;
    private String contentCover;
    private int term;//期号
    private int commentNum;
    private int praiseNum;

    public String getCompere() {
        return compere;
    }

    public void setCompere(String compere) {
        this.compere = compere;
    }

    public String getGuest() {
        return guest;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public List<InfoProgramData> getProgramContentList() {
        return programContentList;
    }



    public void setProgramContentList(List<InfoProgramData> programContentList) {
        this.programContentList = programContentList;
    }
}
