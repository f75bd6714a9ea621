/*
 * Data holder for one banner-strip entry that carries ad fields, match fields and video fields
 * side by side, so one type can describe an ad, a match or a video. It extends
 * InfoItemBannerSubBaseModel and implements IMatchPlayStatus, and it overrides isBestVedioFlag,
 * getMatchitemId and getMatchitemShowId from those supertypes. Each method only reads or writes
 * one field; nothing is validated or derived. An unset string stays null, numbers stay 0 and
 * booleans stay false.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.entity.IMatchPlayStatus;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;

/**
 * <p>
 * banner类focusTop/bannerMid底部bannerbottom项model
 */
public class InfoItemBannerSubModel extends InfoItemBannerSubBaseModel implements IMatchPlayStatus{

    private String cid;
    /**
     * advId is a long, unlike the string ids elsewhere in this class, so whoever fills it must
     * supply a numeric value.
     */
    private long advId;
    private String advTitle;
    private String advImgUrl;
    /**
     * advJumpType is a raw int with no values defined in this class, and it defaults to 0.
     */
    private int advJumpType;
    private String advJumpUrl;
    private String matchDes;
    private String homeTeam;
    private String awayTeam;
    /**
     * Both scores are kept as strings, so no arithmetic or range check is done on them here; an
     * empty or non-numeric value passes through as given.
     */
    private String homeTeamScore;
    private String guestTeamScore;

    /**
     * matchStartTime is a string, and this class enforces no format on it.
     */
    private String matchStartTime;
    private String matchitemId;
    private String matchitemShowId;
    private String matchitemShowName;

    /**
     * type and newsType are separate plain ints with no value set defined in this class. Both
     * default to 0 when never set, so a reader cannot tell "unset" from an explicit 0.
     */
    private int type;

    private int newsType;
    private String videoId;
    private String vedioSetId;
    private String homeLogo;
    private String awayLogo;
    /**
     * This flag is returned by the overridden isBestVedioFlag below.
     */
    private boolean bestVedioFlag;
    private boolean isRecommendCategory;
    /**
     * refreshInterval is stored as given: zero or negative values are not rejected here, and this
     * class fixes no unit for it.
     */
    private int refreshInterval;

    public boolean isRecommendCategory() {
        return isRecommendCategory;
    }

    /**
     * The setter drops the "is" prefix, while the getter keeps it, so bean-style mappers may need
     * both names.
     */
    public void setRecommendCategory(final boolean recommendCategory) {
        isRecommendCategory = recommendCategory;
    }

    public int getRefreshInterval(){
        return refreshInterval;
    }
    public void setRefreshInterval(int refreshInterval){
        this.refreshInterval = refreshInterval;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(final String cid) {
        this.cid = cid;
    }

    public long getAdvId() {
        return advId;
    }

    public void setAdvId(final long advId) {
        this.advId = advId;
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(final String advTitle) {
        this.advTitle = advTitle;
    }

    public String getAdvImgUrl() {
        return advImgUrl;
    }

    public void setAdvImgUrl(final String advImgUrl) {
        this.advImgUrl = advImgUrl;
    }

    public int getAdvJumpType() {
        return advJumpType;
    }

    public void setAdvJumpType(final int advJumpType) {
        this.advJumpType = advJumpType;
    }

    public String getAdvJumpUrl() {
        return advJumpUrl;
    }

    public void setAdvJumpUrl(final String advJumpUrl) {
        this.advJumpUrl = advJumpUrl;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(final String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(final String awayTeam) {
        this.awayTeam = awayTeam;
    }

    /**
     * This overrides a supertype method and only returns the stored flag, which defaults to false.
     */
    @Override
    public boolean isBestVedioFlag() {
        return bestVedioFlag;
    }

    public void setBestVedioFlag(final boolean bestVedioFlag) {
        this.bestVedioFlag = bestVedioFlag;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(final String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(final String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(final String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(final String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getMatchDes() {
        return matchDes;
    }

    public void setMatchDes(final String matchDes) {
        this.matchDes = matchDes;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(final String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    /**
     * getMatchitemId and getMatchitemShowId override supertype methods. Code that works through
     * the supertype therefore reads these ids from this class's fields, which stay null until
     * their setters run.
     */
    @Override
    public String getMatchitemId() {
        return matchitemId;
    }

    public void setMatchitemId(final String matchitemId) {
        this.matchitemId = matchitemId;
    }

    @Override
    public String getMatchitemShowId() {
        return matchitemShowId;
    }

    public void setMatchitemShowId(final String matchitemShowId) {
        this.matchitemShowId = matchitemShowId;
    }

    public String getMatchitemShowName() {
        return matchitemShowName;
    }

    public void setMatchitemShowName(final String matchitemShowName) {
        this.matchitemShowName = matchitemShowName;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(final int newsType) {
        this.newsType = newsType;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public String getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(final String vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }
}
