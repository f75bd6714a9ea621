/*
 * Search result entry for one video; TwoVideoBean pairs two of these.
 */
package com.mivaro.infoa.entity;

public class VideoBean extends SearchTypeBean {

    public String browserType = "10000091";
    public String title;
    public String coverPic;
    public String duration;
    public long createTime;
    public int vt;
    public int channelId;

}
