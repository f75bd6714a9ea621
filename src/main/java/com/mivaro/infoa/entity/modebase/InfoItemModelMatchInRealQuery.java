/*
 * Holds the result of a real-time match query: a match id, a server time string and a baseInfo
 * block. baseInfo carries the play time, the status, and the home and guest teams' score, logo and
 * name. The nested beans expose public fields and implement Serializable.
 */
package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;

public class InfoItemModelMatchInRealQuery extends InfoItemModelBase{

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
     * Holds guest and home as separate bean types, with the play time and status kept as plain
     * strings.
     */
    public static class TeamInfo implements Serializable {

        public GuestBean guest;
        public String matchPlayTime;
        public String status;

        public HomeBean home;


    }

    /**
     * HomeBean and GuestBean have the same three fields but are distinct types, so one cannot be
     * assigned where the other is expected.
     */
    public static class HomeBean implements Serializable {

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
