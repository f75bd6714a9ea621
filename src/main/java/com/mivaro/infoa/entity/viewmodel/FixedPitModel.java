/*
 * Fixed-slot feed item describing an advertising image, its title, and where a tap leads through a
 * jump type code plus an id or URL. It overrides programId and showLabel with its own fields, so
 * those accessors bypass the base class's values. It builds no click action itself and inherits
 * the base getAction, which returns whatever action was set.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * 固定坑位
 */
public class FixedPitModel extends InfoBaseModel implements Serializable {
    private String advImgUrl;       //广告图片地址
    /**
     * The jump type chooses how advJumpUrl is read: an id for detail pages, a link for the outlink
     * types.
     */
    private int advJumpType;        //1.直播详情
    //2.资讯详情(1.纯文本 2.组图 3.视频 8.H5 10.视频【新详情页】）
    //3.发帖
    //4.球迷圈
    //5.视频文章详情
    //6.专题详情页
    /**
     * 7 外链界面，H5 或者app链接 。
     * 8 h5详情页
     * 9 独家转载页面
     * 10 视频帖详情页
     */
    private String advJumpUrl;      //跳转id或链接
    /**
     * Meaningful only together with advJumpType 2; ignored for other jump types.
     */
    private int newsType;           //资讯类型，advJumpType为2时使用
    private String vedioSetId;      //专辑id
    /**
     * Separate from the base class's programId; getProgramId and setProgramId below read and write
     * this field instead.
     */
    private int programId;
    private String showLabel;       //角标
    private String videoId;         //视频id
    private String advTitle;        //标题

    public String getAdvImgUrl() {
        return advImgUrl;
    }

    public void setAdvImgUrl(String advImgUrl) {
        this.advImgUrl = advImgUrl;
    }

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

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    @Override
    public int getProgramId() {
        return programId;
    }

    @Override
    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(String vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }

    /**
     * Overrides the base accessors, so the base class's showLabel stays unset for this type.
     */
    @Override
    public String getShowLabel() {
        return showLabel;
    }

    @Override
    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }
}
