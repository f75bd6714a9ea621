/*
 * Holds one recommended match entry as a mutable bean. It stores match identifiers, display names,
 * team names and logos, status, start time, scores and display flags, each in a private field with
 * a getter and setter. It extends InfoItemEntityUseInModel and implements IMatchPlayStatus, and
 * overrides getMatchitemId, getMatchitemShowId and isBestVedioFlag from those types. No method
 * derives one field from another, so every value is what a setter last stored, or the Java default
 * (null, false or 0) if no setter was called.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import com.mivaro.infoa.entity.IMatchPlayStatus;

public class RecommendMatchesListEntity extends InfoItemEntityUseInModel implements IMatchPlayStatus {
    /**
     * Kept separate from matchDes, declared below: each of the two fields has its own accessors,
     * and writing one leaves the other unchanged.
     */
    private String matchdDes;// 赛事名称

    public String getMatchdDes() {
        return matchdDes;
    }

    public void setMatchdDes(String matchdDes) {
        this.matchdDes = matchdDes;
    }

    public String getMatchitemShowName() {
        return matchitemShowName;
    }

    public void setMatchitemShowName(String matchitemShowName) {
        this.matchitemShowName = matchitemShowName;
    }

    private String matchitemShowName;

    /**
     * Overrides the inherited method by returning the stored matchitemId, which stays null until
     * setMatchitemId is called.
     */
    @Override
    public String getMatchitemId() {
        return matchitemId;
    }

    public void setMatchitemId(String matchitemId) {
        this.matchitemId = matchitemId;
    }

    private String matchitemId;
    private String matchDes;
    private String homeTeam;
    private String awayTeam;
    private boolean middle;
    private String awayLogo;
    private String status;
    private String homeLogo;
    private String matchLogo;
    /**
     * Stored as a raw long with no unit conversion here; it reads 0 until setMatchStartTime is
     * called.
     */
    private long matchStartTime;
    private int icon;
    private boolean userLabelRecommendedMatch;
    private String matchitemShowId;

    /**
     * Returns false on every call and never reads bestVedioFlag, so callers using this boolean
     * method see false even after setBestVedioFlag stores a nonzero value; the stored int is
     * reachable only through getBestVedioFlag.
     */
    @Override
    public boolean isBestVedioFlag() {
        return false;
    }

    public int getBestVedioFlag() {
        return bestVedioFlag;
    }

    public void setBestVedioFlag(int bestVedioFlag) {
        this.bestVedioFlag = bestVedioFlag;
    }

    private int bestVedioFlag;

    public String getMatchDes() {
        return matchDes;
    }

    public void setMatchDes(String matchDes) {
        this.matchDes = matchDes;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public boolean isMiddle() {
        return middle;
    }

    public void setMiddle(boolean middle) {
        this.middle = middle;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getMatchLogo() {
        return matchLogo;
    }

    public void setMatchLogo(String matchLogo) {
        this.matchLogo = matchLogo;
    }

    public long getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(long matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isUserLabelRecommendedMatch() {
        return userLabelRecommendedMatch;
    }

    public void setUserLabelRecommendedMatch(boolean userLabelRecommendedMatch) {
        this.userLabelRecommendedMatch = userLabelRecommendedMatch;
    }

    /**
     * Overrides the inherited method by returning the stored matchitemShowId unchanged, which is
     * null until its setter runs.
     */
    @Override
    public String getMatchitemShowId() {
        return matchitemShowId;
    }

    public void setMatchitemShowId(String matchitemShowId) {
        this.matchitemShowId = matchitemShowId;
    }

    /**
     * score, guestTeamScore and homeTeamScore are three independent strings and none is computed
     * from the others, so a caller that sets only the two team scores still gets null from
     * getScore.
     */
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    private String guestTeamScore;

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    private String homeTeamScore;

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }
}
