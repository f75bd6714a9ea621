/*
 * Holds one entry of a continue-browsing collection shown as a banner sub item, combining ad
 * fields, a match with home and away teams and scores, and video identifiers. Every field is
 * private and read and written only through its own getter and setter, with no checks or derived
 * values, so whatever a parser or caller stores is returned unchanged.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;

/**
 * 继续可浏览集合
 */
public class CommonContinueEditonListEntity extends InfoItemBannerSubBaseModel {
    private String cid;
    /**
     * A long that defaults to 0 until set, unlike the String ids such as cid and videoId.
     */
    private long advId;
    private String advTitle;
    private String advImgUrl;
    /**
     * Stored as a bare int; no allowed values are checked in this class.
     */
    private int advJumpType;
    private String advJumpUrl;
    private String awayLogo;
    private String awayTeam;
    /**
     * An int flag rather than a boolean, so any int value can be stored; it starts at 0.
     */
    private int bestVedioFlag;
    /**
     * Scores are kept as strings, so no arithmetic or parsing happens here and an absent score
     * stays null rather than 0.
     */
    private String guestTeamScore;
    private String homeLogo;
    private String homeTeam;
    private String homeTeamScore;
    private String matchDes;
    /**
     * Held as a long that defaults to 0; no unit or conversion is applied in this class.
     */
    private long matchStartTime;
    /**
     * Match identifiers are strings while advId is a long, so the two kinds of id cannot be
     * swapped without conversion.
     */
    private String matchitemId;
    private String matchitemShowId;
    private String matchitemShowName;
    /**
     * newsType and type are two separate int codes, each defaulting to 0 and each set on its own.
     */
    private int newsType;
    private int type;
    /**
     * String id of a video set, held next to videoId for a single video; the two are stored
     * independently and nothing here keeps them consistent.
     */
    private String vedioSetId;
    private String videoId;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getAdvId() {
        return advId;
    }

    public void setAdvId(long advId) {
        this.advId = advId;
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }

    public String getAdvImgUrl() {
        return advImgUrl;
    }

    public void setAdvImgUrl(String advImgUrl) {
        this.advImgUrl = advImgUrl;
    }

    public int getAdvJumpType() {
        return advJumpType;
    }

    public void setAdvJumpType(int advJumpType) {
        this.advJumpType = advJumpType;
    }

    public String getAdvJumpUrl() {
        return advJumpUrl;
    }

    public void setAdvJumpUrl(String advJumpUrl) {
        this.advJumpUrl = advJumpUrl;
    }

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

    public int getBestVedioFlag() {
        return bestVedioFlag;
    }

    public void setBestVedioFlag(int bestVedioFlag) {
        this.bestVedioFlag = bestVedioFlag;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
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

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getMatchDes() {
        return matchDes;
    }

    public void setMatchDes(String matchDes) {
        this.matchDes = matchDes;
    }

    public long getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(long matchStartTime) {
        this.matchStartTime = matchStartTime;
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

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(String vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
