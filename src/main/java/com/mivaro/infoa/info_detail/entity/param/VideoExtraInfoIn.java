package com.mivaro.infoa.info_detail.entity.param;

import java.io.Serializable;

/** One content of a batch query: its id and its source group. */
public class VideoExtraInfoIn implements Serializable {
    private String contentId;
    private String contentType;

    /**
     * Both values are stored as given; neither is checked for null or empty.
     */
    public VideoExtraInfoIn(String contentId, String contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
    }
}
