/*
 * Search result entry for a news item, adding covers, title, video id, duration, type and counts
 * to SearchTypeBean.
 */
package com.mivaro.infoa.entity;

import java.util.List;

public class NewsBean extends SearchTypeBean {

    public String browserType = "10000093";
    public List<String> coverPics;
    public long id;
    public String title;
    public String videoId;
    public String duration;
    public int type;
    public int number;
    public int commentCount;
    public boolean isFirst = false;

    public long updateTime;
}
