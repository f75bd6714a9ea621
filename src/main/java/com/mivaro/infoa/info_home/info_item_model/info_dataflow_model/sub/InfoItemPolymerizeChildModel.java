/*
 * Feed model for one child of a polymerized block, which is either a content or a match according
 * to itemType. The team names, logos, scores, status and match time describe the match case.
 * Scores, status and item type have setters, so they can change after parsing; names, logos and
 * match time have only getters.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

/** One child of a polymerized block: a content (itemType 1) or a match. */
public class InfoItemPolymerizeChildModel extends InfoItemCommonModel {
    private int itemType;
    private String createTime;
    private String homeTeamName;
    private String homeTeamLogo;
    /**
     * Scores are kept as strings, so an absent score stays null instead of reading 0.
     */
    private String homeTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    private int matchStatus;
    private String matchDatetime;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * createTime can be written here but has no getter in this class.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchDatetime() {
        return matchDatetime;
    }
}
