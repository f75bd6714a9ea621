/*
 * Serializable record of a related news item: type, id, cover, title, comment count, video
 * duration and two timestamps.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public class RelativeInfoEntity implements Serializable {
    public int newsType;
    public long commentNum;
    public String newsId;
    public String cover;
    public String title;
    public long vedioDuration;
    public long currentTime;
    public long createTime;

    @Override
    public String toString() {
        // Prints only five fields; vedioDuration, currentTime and createTime are left out of the
        // text.
        return "RelativeInfoEntity{" +
                "commentNum=" + commentNum +
                ", cover='" + cover + '\'' +
                ", newsId='" + newsId + '\'' +
                ", newsType=" + newsType +
                ", title='" + title + '\'' +
                '}';
    }
}
