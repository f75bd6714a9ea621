/*
 * Match row for a menu, with private fields reached through getters and setters. Every value is a
 * string, including scores, period and play time, so any numeric comparison or sum needs parsing
 * first. Home and guest sides each have a name, logo and score.
 */
package com.mivaro.infoa.entity;

public class InfoMatchesMenuBean {
    /**
     * Status is a string, so checks on it compare text, not numbers.
     */
    private String matchStatus;
    private String period;
    /**
     * Kept apart from matchId, so a match can be looked up by either id.
     */
    private String liveProgramId;
    private String playTime;
    private String matchId;
    private String homeTeamLogo;
    private String homeTeamName;
    /**
     * Score is text; for example "2" and "10" sort as strings unless parsed.
     */
    private String homeScore;
    private String guestTeamLogo;
    private String guestTeamName;
    private String guestScore;
    /**
     * A string, not a boolean, so callers decide which values mean show.
     */
    private String showMatchLabel;
    private String matchName;
    /**
     * Competition id is separate from matchName, so the two may be set on their own.
     */
    private String competitionId;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getShowMatchLabel() {
        return showMatchLabel;
    }

    public void setShowMatchLabel(String showMatchLabel) {
        this.showMatchLabel = showMatchLabel;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(String liveProgramId) {
        this.liveProgramId = liveProgramId;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }
}
