/*
 * Serializable view model for the plain small, triple-small and large picture layouts (styles 1 to
 * 3 in InfoUiStyleEnum). It adds ad image and jump fields, a guide string, an external author, and
 * display strings for duration, aggregation count, circle and comment count. The first four added
 * fields are private with accessors. The other five are public as well as having accessors, so
 * callers can bypass the setters.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * Description:小图(1)
 * 小图3（3）
 * 大图（2）
 */

public class InfoSmallPicModel extends InfoBaseModel implements Serializable {

    private String gmAdvUrl;
    private String guideStr;/* 引导提示*/

    /**
     * An int field, so it reads 0 until a value is set.
     */
    private int gmAdvJumpType;
    private String gmAdvJumpUrl;

    public String getGmAdvUrl() {
        return gmAdvUrl;
    }

    public void setGmAdvUrl(String gmAdvUrl) {
        this.gmAdvUrl = gmAdvUrl;
    }

    public String getGuideStr() {
        return guideStr;
    }

    public void setGuideStr(String guideStr) {
        this.guideStr = guideStr;
    }

    public int getGmAdvJumpType() {
        return gmAdvJumpType;
    }

    public void setGmAdvJumpType(int gmAdvJumpType) {
        this.gmAdvJumpType = gmAdvJumpType;
    }

    public String getGmAdvJumpUrl() {
        return gmAdvJumpUrl;
    }

    public void setGmAdvJumpUrl(String gmAdvJumpUrl) {
        this.gmAdvJumpUrl = gmAdvJumpUrl;
    }

    /**
     * 外部媒体的名称
     */
    public String externalAuthor;

    public String getExternalAuthor() {
        return externalAuthor;
    }

    public void setExternalAuthor(String externalAuthor) {
        this.externalAuthor = externalAuthor;
    }

    public String duration;
    public String aggregationCount;
    public String fromCircle;
    /**
     * A string kept apart from the inherited int comment count; setCommentCount does not change
     * that value, and setCommentNum does not change this one.
     */
    public String commentCount;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAggregationCount() {
        return aggregationCount;
    }

    public void setAggregationCount(String aggregationCount) {
        this.aggregationCount = aggregationCount;
    }

    public String getFromCircle() {
        return fromCircle;
    }

    public void setFromCircle(String fromCircle) {
        this.fromCircle = fromCircle;
    }


    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

}
