/*
 * Large-picture variant of the author base model. It adds external author, duration and
 * aggregation count as public string fields that also have accessors. Unlike PPSmallPicModel, it
 * has no circle or comment count strings.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * Description:pp大图
 */

public class PPLargePicModel extends InfoPPBaseModel implements Serializable {


    public String externalAuthor;
    public String duration;
    public String aggregationCount;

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

}
