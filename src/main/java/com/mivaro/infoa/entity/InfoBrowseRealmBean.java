/*
 * Browse record per content id; isBrowsed and the date are strings.
 */
package com.mivaro.infoa.entity;

public class InfoBrowseRealmBean {
    public static final String TAG = "InfoBrowseRealmBean";
    public String contentId;//资讯唯一ID
    public String isBrowsed;//0未浏览 1已浏览
    public String browsedDate;//浏览日期"2017-8-1"
}
