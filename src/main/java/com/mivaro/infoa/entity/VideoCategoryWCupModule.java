/*
 * Response model on top of BaseResult, carrying a list of EventList categories and a page version.
 */
package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryWCupModule extends BaseResult {

    private List<VideoListModule.Data.EventList> data;

    private String pageVersion;


    /**
     * A null list is replaced by a new empty list and stored, so callers get the same list on
     * later calls and can iterate or add to it without a null check.
     */
    public List<VideoListModule.Data.EventList> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<VideoListModule.Data.EventList> data) {
        this.data = data;
    }


    public String getPageVersion() {
        return pageVersion;
    }

    public void setPageVersion(String pageVersion) {
        this.pageVersion = pageVersion;
    }
}
