/*
 * Holds real-time match data for a detail view: a match id, a server time string and a TeamInfo
 * block. TeamInfo groups a home team, a guest team, a status and a play time as public fields, and
 * the nested team classes each carry a score, logo and name.
 */
package com.mivaro.infoa.info_home.info_item_model.info_model;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;

import java.io.Serializable;

/**
 * 详情类型 item详情的model-服务器实时数据
 */

public class InfoMatchInRealModel extends InfoItemAllBaseModel {

    private String matchId;
    private String serverTime;
    private TeamInfo baseInfo;


    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public TeamInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(TeamInfo baseInfo) {
        this.baseInfo = baseInfo;
    }


    /**
     * Implements Serializable, and its home and guest fields do too, so a TeamInfo can be
     * serialized together with both teams.
     */
    public static class TeamInfo implements Serializable{

        public HomeBean home;
        public String status;
        public GuestBean guest;
        public String matchPlayTime;


    }

    /**
     * Same fields as GuestBean but a separate type, so a home team cannot be passed where a guest
     * team is expected.
     */
    public static class HomeBean implements Serializable{

        /**
         * Score is a string, so no parsing happens here and an absent score stays null rather than
         * 0.
         */
        public String score;
        public String teamLogo;
        public String teamName;
    }

    public static class GuestBean implements Serializable{

        public String score;
        public String teamLogo;
        public String teamName;
    }
}
