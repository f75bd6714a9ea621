/*
 * One entry in the recommended-matches list, carrying match data as well as ad fields and an
 * isGmAd flag. It exposes status, teams, logos, scores, start, end and server times, partly
 * through the IMatchPlayStatus interface. It orders itself by parsed start time and lazily builds
 * a native live-detail link, choosing the key by which id is present. Most members are getter and
 * setter pairs, with their fields declared between them.
 */
package com.mivaro.infoa.entity.modebase;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.infoa.entity.IMatchPlayStatus;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements Comparable so that a list of entries can be ordered by start time, for example with
 * Collections.sort; see compareTo for how unparsable times behave.
 */
public class InfoItemModelRecommendMatchItem extends InfoItemModelBase implements IMatchPlayStatus, Comparable<InfoItemModelRecommendMatchItem> {
    private String matchitemId;
    private int icon;//状态标识
    private String status;//状态
    private String awayTeam;
    private String startTime;//开始时间
    private String endTime;//结束时间
    private boolean bestVedioFlag;//最佳视频标记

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

    private int advJumpType;
    private String advJumpUrl;
    /**
     * Both scores start as an empty String rather than null, so the getters return a non-null
     * value until a setter passes null.
     */
    private String homeTeamScore = "";
    private String guestTeamScore = "";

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

    public String getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(String advInfo) {
        this.advInfo = advInfo;
    }

    public String getAdvPic() {
        return advPic;
    }

    public void setAdvPic(String advPic) {
        this.advPic = advPic;
    }

    public boolean isGmAd() {
        return isGmAd;
    }

    public void setGmAd(boolean gmAd) {
        isGmAd = gmAd;
    }

    private String advInfo;
    private String advPic;
    private boolean isGmAd;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    private String awayLogo;
    private String homeLogo;

    /**
     * Kept as the raw string supplied; this class does no parsing of it and never compares it with
     * the start or end time.
     */
    @Override
    public String getServerCurrentTime() {
        return serverCurrentTime;
    }

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    private String serverCurrentTime;

    /**
     * getIsMiddle/setIsMiddle and isMiddle/setMiddle below all read or write the single isMiddle
     * field, so either pair sees the other's changes.
     */
    public boolean getIsMiddle() {
        return isMiddle;
    }

    public void setIsMiddle(boolean isMiddle) {
        this.isMiddle = isMiddle;
    }

    private boolean isMiddle;

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    private String matchStartTime;
    private String matchLogo;

    public String getMatchLogo() {
        return matchLogo;
    }

    public void setMatchLogo(String matchLogo) {
        this.matchLogo = matchLogo;
    }

    public boolean isMiddle() {
        return isMiddle;
    }

    public void setMiddle(boolean middle) {
        isMiddle = middle;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String homeTeam;
    private String matchdDes;
    private String matchitemShowId;//賽事显示ID
    private String matchitemShowName;//赛事显示名称
    private String score;//比分

    /**
     * Parses both start times with the pattern year-month-day hour:minute:second and compares
     * their millisecond values. For example, an entry starting an hour earlier than the argument
     * returns -1, one starting later returns 1, and the same instant returns 0.
     */
    @Override
    public int compareTo(@NonNull InfoItemModelRecommendMatchItem matchItem) {
        Date dateOne = null;
        Date dateTwo = null;
        // A new formatter is made on every call; SimpleDateFormat holds mutable parse state, so a
        // per-call instance is not shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If the first parse throws, the second is skipped. Either failure leaves a date null, so
        // the result stays 0 and an entry whose time is not in this pattern, such as one missing
        // its seconds, compares as equal to any other entry.
        try {
            dateOne = format.parse(InfoItemModelRecommendMatchItem.this.getStartTime());
            dateTwo = format.parse(matchItem.getStartTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int result = 0;
        if (dateOne != null && dateTwo != null) {
            if (dateOne.getTime() < dateTwo.getTime()) {
                result = -1;
            } else if (dateOne.getTime() > dateTwo.getTime()) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Built once and then cached in the inherited action field. A non-empty matchitemShowId
     * selects the live detail page keyed by section_id; otherwise the match detail page keyed by
     * match_id with matchitemId is used. For example, show id "88" gives a link ending in
     * section_id=88, whatever the match id is.
     */
    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            String detailUrl = "";
            if (!TextUtils.isEmpty(matchitemShowId)) {
                detailUrl = "pptvsports://page/live/detail/?" + "section_id=" + matchitemShowId;
            } else {
                detailUrl = "pptvsports://page/live/matchdetail/?match_id=" + matchitemId;
            }
            action = new NewsActionModel();
            action.target = "native";
            action.link = detailUrl;
        }

        return action;
    }
}
