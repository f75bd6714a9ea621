/*
 * Holds one related video of a video page: the video id, title, cover, duration text and an int
 * play count, plus newsType and the news, match, programme and competition ids. All of them are
 * read through getters only.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** One related video of a video page. */
public class InfoVideoRelCollection implements Serializable {
    private String vedioId;
    private String title;
    private String cover;
    private String vedioDuration;
    private int playNum;
    /**
     * newsType is kept as a String, and its values are not defined in this class.
     */
    private String newsType;
    private String newsId;
    private String matchId;
    private String programId;
    private String competitionId;

    public String getVedioId() {
        return vedioId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVedioDuration() {
        return vedioDuration;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getCompetitionId() {
        return competitionId;
    }
}
