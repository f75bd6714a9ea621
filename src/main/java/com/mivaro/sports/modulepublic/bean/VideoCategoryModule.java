package com.mivaro.sports.modulepublic.bean;

import com.android.volley.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/** The category tabs of the video page. */
public class VideoCategoryModule extends BaseResult implements Serializable {
    /**
     * The tabs in the server's order. getData returns this same list.
     */
    private List<VideoCategory> data;

    public List<VideoCategory> getData() {
        return data;
    }
}
