/*
 * Author base model variant for the small and triple-small picture layouts. It adds five public
 * string fields, each with accessors: external author, duration, aggregation count, circle and
 * comment count.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * Description:pp小图、pp小图3
 */

public class PPSmallPicModel extends InfoPPBaseModel implements Serializable {


    public String externalAuthor;
    public String duration;
    public String aggregationCount;
    public String fromCircle;
    /**
     * Separate from the int comment count stored by InfoPPBaseModel; setCommentCount leaves that
     * value unchanged, and setCommentNum leaves this one unchanged.
     */
    public String commentCount;

    public String getExternalAuthor() {
        return externalAuthor;
    }

    public void setExternalAuthor(String externalAuthor) {
        this.externalAuthor = externalAuthor;
    }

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
