/*
 * Holds the data for one video detail page: video id, cover, introduction, video modules, an ad,
 * comment and praise counts, collection and like flags, and a flag saying whether more can be
 * loaded. It extends the empty InfoBaseDetailData, so it can be handled through that base type
 * together with the other detail-data classes. Values are stored as given, with no checks.
 */
package com.mivaro.infoa.info_detail.entity;

import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.IntellectVideoModule;

import java.util.List;

/**
 * 看点
 */

public class InfoMipDetailData extends InfoBaseDetailData {
    private List<IntellectVideoModule> intellectVideoModules;
    private AdDetailEntity adDetailEntity;
    private String videoId;
    private int commentNum;
    private int praiseNum;
    /**
     * collectionFlag and likeFlag are ints that stay 0 until set, and nothing here limits them to
     * 0 or 1.
     */
    private int collectionFlag;
    private int likeFlag;
    /**
     * Called cover here, while InfoMatchDetailData keeps the same kind of value in contentCover.
     */
    private String cover;
    private InfoIntroductionData infoIntroductionData;
    /**
     * Defaults to false, so a new instance reports nothing more to load until setCanLoadMore(true)
     * is called.
     */
    private boolean canLoadMore;

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public InfoIntroductionData getInfoIntroductionData() {
        return infoIntroductionData;
    }

    public void setInfoIntroductionData(InfoIntroductionData infoIntroductionData) {
        this.infoIntroductionData = infoIntroductionData;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public AdDetailEntity getAdDetailEntity() {
        return adDetailEntity;
    }

    public void setAdDetailEntity(AdDetailEntity adDetailEntity) {
        this.adDetailEntity = adDetailEntity;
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

    public List<IntellectVideoModule> getIntellectVideoModules() {
        return intellectVideoModules;
    }

    public void setIntellectVideoModules(List<IntellectVideoModule> intellectVideoModules) {
        this.intellectVideoModules = intellectVideoModules;
    }
}
