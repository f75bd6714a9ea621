/*
 * Feed model for one recommended match of the home feed. It holds team names and logos, a
 * competition logo and description, identifiers, the score both as one combined string and as
 * separate home and guest strings, and start time, server time and status. It extends
 * InfoItemCommonModel and implements IMatchPlayStatus. Every field has a plain getter and setter
 * with no checks or conversion, so values, null included, read back exactly as set.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.entity.IMatchPlayStatus;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

/** One recommended match of the home feed. */
public class InfoItemRecommendSubMatchModel extends InfoItemCommonModel implements IMatchPlayStatus {
    private String awayLogo;
    private String awayTeam;
    private String homeLogo;
    private String homeTeam;
    private String matchLogo;
    private String matchdDes;
    /**
     * matchitemId and matchitemShowId are two separate string identifiers, and nothing in this
     * class ties one to the other.
     */
    private String matchitemId;
    private String matchitemShowId;
    private String matchitemShowName;
    /**
     * score holds one combined value, while homeTeamScore and guestTeamScore hold each side apart.
     * The setters do not keep these in step, so a caller that updates one form must also update
     * the other.
     */
    private String score;
    /**
     * The booleans and the int icon read false and 0 when parsing leaves them unset.
     */
    private boolean bestVedioFlag;
    private boolean middle;
    private int icon;
    /**
     * Both times are strings as received, so code that compares them must parse them first. A null
     * in either leaves nothing to compare.
     */
    private String matchStartTime;
    private String serverCurrentTime;
    /**
     * status is a string here, unlike the int matchStatus of InfoItemPolymerizeChildModel in this
     * package.
     */
    private String status;
    private String homeTeamScore;
    private String guestTeamScore;

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getMatchLogo() {
        return matchLogo;
    }

    public void setMatchLogo(String matchLogo) {
        this.matchLogo = matchLogo;
    }

    public String getMatchdDes() {
        return matchdDes;
    }

    public void setMatchdDes(String matchdDes) {
        this.matchdDes = matchdDes;
    }

    public String getMatchitemId() {
        return matchitemId;
    }

    public void setMatchitemId(String matchitemId) {
        this.matchitemId = matchitemId;
    }

    public String getMatchitemShowId() {
        return matchitemShowId;
    }

    public void setMatchitemShowId(String matchitemShowId) {
        this.matchitemShowId = matchitemShowId;
    }

    public String getMatchitemShowName() {
        return matchitemShowName;
    }

    public void setMatchitemShowName(String matchitemShowName) {
        this.matchitemShowName = matchitemShowName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isBestVedioFlag() {
        return bestVedioFlag;
    }

    public void setBestVedioFlag(boolean bestVedioFlag) {
        this.bestVedioFlag = bestVedioFlag;
    }

    public boolean isMiddle() {
        return middle;
    }

    public void setMiddle(boolean middle) {
        this.middle = middle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public String getServerCurrentTime() {
        return serverCurrentTime;
    }

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }
}
