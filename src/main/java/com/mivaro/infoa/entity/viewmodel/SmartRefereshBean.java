/*
 * Holder of a refresh flag and a fixed tag set in its constructor.
 */
package com.mivaro.infoa.entity.viewmodel;

public class SmartRefereshBean {
    public boolean isReferesh;
    public String tag;

    public SmartRefereshBean() {
        tag = "tag_mart_refresh_bean";
    }
}
