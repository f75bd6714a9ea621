/*
 * Serializable public-field record for one related news or video item, with ids, title, cover,
 * counts, durations and timestamps.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

public class InfoRelativeEntity implements Serializable {
    /**
     * 评论数（点赞数）
     */
    public long commentNum;
    /**
     * 封面
     */
    public String cover;
    /**
     * 新闻ID
     */
    public String newsId;
    /**
     * 新闻类型
     */
    public String newsType;
    /**
     * 新闻标题
     */
    public String title;

    public int isRm;

    public String vedioId;

    public String competitionId;

    public String matchId;

    public String programId;
    public long  currentTime;
    public String amv;
    public long vedioDuration;
    public long createTime;

    @Override
    public String toString() {
        // Labels itself RelativeInfoEntity and prints only the first five fields; newsType is not
        // quoted although it is a String, e.g. newsType=video.
        return "RelativeInfoEntity{" +
                "commentNum=" + commentNum +
                ", cover='" + cover + '\'' +
                ", newsId='" + newsId + '\'' +
                ", newsType=" + newsType +
                ", title='" + title + '\'' +
                '}';
    }
}
