/*
 * Holds one recommended match of a channel page. It keeps the home and away teams with their
 * logos, the match logo and description, the match item and show ids, and the show name. It also
 * keeps the score, the start and end times, a match start time and the server's current time. All
 * fields are public strings except two booleans and the int icon, and each field has a plain
 * setter.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/** One recommended match of a channel page. */
public class InfoRecommendMatchModel implements Serializable {
    public String awayLogo;
    public String awayTeam;
    public String endTime;
    public String homeLogo;
    public String homeTeam;
    public String matchLogo;
    public String matchdDes;
    public String matchitemId;
    public String matchitemShowId;
    public String matchitemShowName;
    public String score;
    /**
     * Both booleans default to false until set, so an unset model reads as having neither flag on.
     */
    public boolean bestVedioFlag;
    public boolean middle;
    public String startTime;
    public int icon;
    /**
     * This and serverCurrentTime are both kept as strings, so any comparison between them needs
     * parsing first; their format is not fixed here.
     */
    public String matchStartTime;
    public String serverCurrentTime;

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setMatchLogo(String matchLogo) {
        this.matchLogo = matchLogo;
    }

    public void setMatchdDes(String matchdDes) {
        this.matchdDes = matchdDes;
    }

    public void setMatchitemId(String matchitemId) {
        this.matchitemId = matchitemId;
    }

    public void setMatchitemShowId(String matchitemShowId) {
        this.matchitemShowId = matchitemShowId;
    }

    public void setMatchitemShowName(String matchitemShowName) {
        this.matchitemShowName = matchitemShowName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setBestVedioFlag(boolean bestVedioFlag) {
        this.bestVedioFlag = bestVedioFlag;
    }

    public void setMiddle(boolean middle) {
        this.middle = middle;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }
}
