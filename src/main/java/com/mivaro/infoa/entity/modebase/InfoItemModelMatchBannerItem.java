/*
 * A match schedule banner entry holding team names, logos, scores, live start and end times,
 * server time, a refresh interval and program identifiers, all filled through setters. Several
 * accessors carry @Override, which ties them to a supertype contract such as IMatchPlayStatus.
 * getAction turns matchitemShowId into a native live-detail link through the shared link builder
 * and caches it in the inherited action field. toString prints every field declared here.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.entity.IMatchPlayStatus;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 比赛赛程
 */
public class InfoItemModelMatchBannerItem extends InfoItemModelBannerItem implements IMatchPlayStatus {

    /**
     * 1-比分刷新时间间隔
     */
    private int refreshInterval;

    /**
     * 2-广告图片的链接
     */
    private String advImgUrl;

    /**
     * 3-客队球队名称
     */
    private String awayTeam;

    /**
     * 4-客队Logo链接
     */
    private String awayLogo;

    /**
     * 5-是否是精彩视频标志
     */
    private boolean bestVedioFlag;

    /**
     * 6-直播结束时间
     */
    private String endTime;

    /**
     * 7-主队球队名称
     */
    private String homeTeam;

    /**
     * 8-主队Logo链接
     */
    private String homeLogo;

    /**
     * 9-比赛事件
     */
    private String matchdDes;

    /**
     * 10-赛事id
     */
    private String matchitemId;
    /**
     * 11-比赛节目id
     */
    private String matchitemShowId;
    /**
     * 12-比赛节目名称
     */
    private String matchitemShowName;

    /**
     * 13-直播开始时间
     */
    private String startTime;

    /**
     * 开始时间
     */
    private String matchStartTime;

    /**
     * 14-比赛结果
     */
    private String score;

    /**
     * 服务器当前时间
     */
    private String serverCurrentTime;

    /* 主队比分 */
    private String homeTeamScore;
    /**
     * 客队比分
     */
    private String guestTeamScore;

    /**
     * cid is stored and printed by toString, but it plays no part in building the action link.
     */
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * matchStartTime is kept apart from startTime. The two are set independently and neither is
     * derived from the other.
     */
    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    /**
     * The per-team scores are independent of score. Setting one never updates the others, so a
     * writer who needs them to agree must set each one.
     */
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

    /**
     * This is one of the overridden status accessors. The others are getServerCurrentTime,
     * getEndTime/setEndTime, getMatchitemId, getMatchitemShowId and getStartTime/setStartTime, and
     * together they let the banner be read through its supertype.
     */
    @Override
    public boolean isBestVedioFlag() {
        return bestVedioFlag;
    }

    public void setBestVedioFlag(boolean bestVedioFlag) {
        this.bestVedioFlag = bestVedioFlag;
    }

    /**
     * Returns the raw string the setter received. No parsing or time zone handling happens here.
     */
    @Override
    public String getServerCurrentTime() {
        return serverCurrentTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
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

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Defaults to 0 when never set. This class applies no unit or lower bound.
     */
    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
    /**
     * The link is built once and cached, so a later change to matchitemShowId does not alter an
     * action already returned.
     */
    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            String url = "pptvsports://page/live/detail/?";
            builder.setSubjectUrl(url);
            // The show id becomes the section id of the live-detail page and is handed to the
            // builder unchanged, even when null.
            builder.setSectionId(matchitemShowId);
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }
    /**
     * Inherited fields are not included, so two banners with equal output here may still differ in
     * base-class state.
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
