/*
 * Collects what an album detail page shows, on top of the shared base detail data: the issue
 * number and type, host, guest and next-issue text, like and collection flags with their counts,
 * the latest issue introduction, the issue list, the play position, cover and title, an ad and two
 * video lists. Every value is written by its setter and read back by its getter with no checks or
 * conversion. Objects that were never set stay null and numbers stay 0.
 */
package com.mivaro.infoa.info_detail.entity;

import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.IntellectVideoModule;

import java.util.List;

/**
 * 专辑详情页数据实体，暂定分三块：视频播放、专辑详情、专辑节目清单
 */
public class InfoVideoProgramData extends InfoBaseDetailData {
    /**
     * term（国版期号）
     */
    private int term;

    /**
     * 团播：主 非团播 type 0 团播 1非团播
     */
    private int type;


    /** 当期 主持人 */
    private String compere;
    /** 当期 嘉宾 */
    private String guest;
    /** 下期 预览 */
    private String futureTerm;

    /**收藏标志*/
    private int collectionFlag;
    /**点赞标志*/
    private int likeFlag;

    // 点赞数
    private int praiseNum;
    // 评论数
    private int commentNum;

    /** 最新一期信息 已过滤了谭谈模块内容*/
    private InfoIntroductionData infoIntroductionData;

    // 该专辑所属的所有期以及对应期的行数
    private List<InfoTermData> termList;

    // 播放期数索引
    private int playIndex;

    /**专辑头图*/
    private String contentCover;

    /**专辑标题*/
    private String contentTitle;

    /**广告*/
    private AdDetailEntity adDetailEntity;

    /**相关推荐 待处理*/
    private List<IntellectVideoModule> intellectVideoModules;

    /**节目单内容 全部 视频 */
    private List<InfoProgramData> programContentList;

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

    public String getFutureTerm() {
        return futureTerm;
    }

    public void setFutureTerm(String futureTerm) {
        this.futureTerm = futureTerm;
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

    /**
     * No range check is made, so any int, including a negative one, is stored as given.
     */
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public AdDetailEntity getAdDetailEntity() {
        return adDetailEntity;
    }

    public void setAdDetailEntity(AdDetailEntity adDetailEntity) {
        this.adDetailEntity = adDetailEntity;
    }

    public InfoIntroductionData getInfoIntroductionData() {
        return infoIntroductionData;
    }

    public void setInfoIntroductionData(InfoIntroductionData infoIntroductionData) {
        this.infoIntroductionData = infoIntroductionData;
    }

    public List<IntellectVideoModule> getIntellectVideoModules() {
        return intellectVideoModules;
    }

    public void setIntellectVideoModules(List<IntellectVideoModule> intellectVideoModules) {
        this.intellectVideoModules = intellectVideoModules;
    }

    public List<InfoProgramData> getProgramContentList() {
        return programContentList;
    }

    /**
     * The caller's list object itself is kept, not a copy, so later changes the caller makes to
     * that list show up through getProgramContentList.
     */
    public void setProgramContentList(List<InfoProgramData> programContentList) {
        this.programContentList = programContentList;
    }

    public List<InfoTermData> getTermList() {
        return termList;
    }

    /**
     * Like the other list setters, this keeps the caller's list object; passing null clears it,
     * and getTermList then returns null.
     */
    public void setTermList(List<InfoTermData> termList) {
        this.termList = termList;
    }

    public int getTerm() {
        return term;
    }

    /**
     * The term is stored with no range check, and 0 is what an object reports if this setter was
     * never called.
     */
    public void setTerm(int term) {
        this.term = term;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted; nothing here limits type to the two values listed on its field.
     */
    public void setType(int type) {
        this.type = type;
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

    /**
     * praiseNum, commentNum and likeFlag are independent fields, so changing likeFlag does not
     * adjust praiseNum; a caller that toggles the like state updates both.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
