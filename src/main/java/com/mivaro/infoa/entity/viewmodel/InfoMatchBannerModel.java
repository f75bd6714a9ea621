/*
 * Carries one match banner in the info feed: team names and logos, scores, round text and start,
 * end and server times, all as strings from the server. It answers IMatchPlayStatus through the
 * overridden getters for the best-video flag, the two video ids and the three times, so code that
 * tracks play status can read it without knowing the class. getAction lazily builds, once, a
 * native link to the live detail page keyed by matchitemShowId and keeps it in the inherited
 * action field.
 */
package com.mivaro.infoa.entity.viewmodel;

import com.mivaro.infoa.entity.IMatchPlayStatus;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 INFO_MATCH_TYPE(赛事)
 */
public class InfoMatchBannerModel extends InfoItemBannerModel implements IMatchPlayStatus {
    private int refreshInterval;//刷新间隔
    private String advImgUrl;//栏目图片Url
    private String awayTeam;//客场队名
    private String awayLogo;//客场队名logo
    private boolean bestVedioFlag;//是否显示精彩视频
    private String endTime;//比赛结束时间
    private String homeTeam;//主场队名
    private String homeLogo;//主场队名logo
    private String matchdDes;//比赛轮次
    private String matchitemId;//大视频id
    private String matchitemShowId;//大视频轮次id（实为比赛id）
    private String matchitemShowName;//大视频轮次名称
    private String startTime;//比赛开赛时间
    /**
     * Separate from startTime: only startTime is returned through IMatchPlayStatus, while this
     * field is just carried and printed by toString.
     */
    private String matchStartTime;//比赛开赛时间
    /**
     * One combined score string kept beside homeTeamScore and guestTeamScore; no code here derives
     * one from the others.
     */
    private String score;// 比分
    /**
     * Kept as a string like the start and end times and exposed through IMatchPlayStatus; this
     * class does no parsing or comparison of it.
     */
    private String serverCurrentTime;//服务器当前时间
    private String homeTeamScore;
    private String guestTeamScore;
    private String cid;
    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public String getAdvImgUrl() {
        return advImgUrl;
    }

    public void setAdvImgUrl(String advImgUrl) {
        this.advImgUrl = advImgUrl;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    @Override
    public boolean isBestVedioFlag() {
        return bestVedioFlag;
    }

    public void setBestVedioFlag(boolean bestVedioFlag) {
        this.bestVedioFlag = bestVedioFlag;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getMatchdDes() {
        return matchdDes;
    }

    public void setMatchdDes(String matchdDes) {
        this.matchdDes = matchdDes;
    }

    @Override
    public String getMatchitemId() {
        return matchitemId;
    }

    public void setMatchitemId(String matchitemId) {
        this.matchitemId = matchitemId;
    }

    @Override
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

    @Override
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String getServerCurrentTime() {
        return serverCurrentTime;
    }

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Builds the jump action only while the inherited action field is null, then returns that same
     * object on every later call, so a matchitemShowId set after the first call does not change
     * the link.
     */
    @Override
    public NewsActionModel getAction() {
        if(action == null){
            ContentConstants.LinkParams.LinkParamsBuilder paramsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            // The live detail page is keyed by matchitemShowId passed as the match id, not by
            // matchitemId.
            paramsBuilder.setSubjectUrl("pptvsports://page/live/detail/?").setMatchId(matchitemShowId);
            action = new NewsActionModel();
            action.target = "native";
            action.link = paramsBuilder.build().buildUrl();
        }
        return action;
    }

    /**
     * Log text uses the name InfoItemModelMatchBannerItem rather than this class's name, so search
     * output by that prefix; string fields print quoted, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "InfoItemModelMatchBannerItem{" +
                "refreshInterval=" + refreshInterval +
                ", advImgUrl='" + advImgUrl + '\'' +
                ", awayTeam='" + awayTeam + '\'' +
                ", awayLogo='" + awayLogo + '\'' +
                ", bestVedioFlag=" + bestVedioFlag +
                ", endTime='" + endTime + '\'' +
                ", homeTeam='" + homeTeam + '\'' +
                ", homeLogo='" + homeLogo + '\'' +
                ", matchdDes='" + matchdDes + '\'' +
                ", matchitemId='" + matchitemId + '\'' +
                ", matchitemShowId='" + matchitemShowId + '\'' +
                ", matchitemShowName='" + matchitemShowName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", matchStartTime='" + matchStartTime + '\'' +
                ", score='" + score + '\'' +
                ", serverCurrentTime='" + serverCurrentTime + '\'' +
                ", homeTeamScore='" + homeTeamScore + '\'' +
                ", guestTeamScore='" + guestTeamScore + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }

}
