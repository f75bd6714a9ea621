/*
 * Result that exposes the private fields of its nested Data (two amounts kept as Strings, share
 * text, image and link, and an activity id) only through read-only getters on the outer class; no
 * member here sets them. Each getter reads data directly, so with assertions off a null data ends
 * in NullPointerException.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class InfoRedPacketsReportResult extends BaseResult {

    public Data data;

    public String getTotalAmount() {
        assert data != null;
        return data.totalAmount;
    }

    public String getFirstAmount() {
        assert data != null;
        return data.firstAmount;
    }

    public String getShareUrl() {
        assert data != null;
        return data.shareUrl;
    }

    public String getShareTitle() {
        assert data != null;
        return data.shareTitle;
    }

    public String getShareIcon() {
        assert data != null;
        return data.shareIcon;
    }

    public String getShareDesc() {
        assert data != null;
        return data.shareDesc;
    }

    public String getActivityId() {
        assert data != null;
        return data.activityId;
    }

    public static class Data {

        private String firstAmount;
        private String totalAmount;
        private String shareUrl;
        private String shareTitle;
        private String shareIcon;
        private String shareDesc;
        private String activityId;

    }
}
