/*
 * Plain data holder for one live-match polling result: a server time string, the match id, a
 * timeline of match events, and a base-info block with the home and guest teams, the status and
 * the play time. It adds no logic, and its nested classes expose public fields and implement
 * Serializable.
 */
package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;
import java.util.List;

public class InfoItemModelLiveMatchPolling extends InfoItemModelBase {

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    private String serverTime;


    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    private String matchId;

    public List<TimeLineEntity> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<TimeLineEntity> timeline) {
        this.timeline = timeline;
    }

    private List<TimeLineEntity> timeline;

    public TeamInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(TeamInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    private TeamInfo baseInfo;

    /**
     * One timeline event; event is an int and minute is a string, and no field is checked or
     * converted here.
     */
    public static class TimeLineEntity implements Serializable{
        public int event;
        public String minute;
        public String downname;
        public String upname;
        public String pname;
        public String assistpname;
        public String type;
    }
    public static class TeamInfo implements  Serializable{
        public GuestBean guest;
        public HomeBean home;
        public String status;
        public String matchPlayTime;
    }

    /**
     * GuestBean and HomeBean have identical fields but are separate types, so one cannot be
     * assigned to the other.
     */
    public static class GuestBean implements Serializable{
        public String score;
        public String teamLogo;
        public String teamName;
    }

    public static class HomeBean implements Serializable{
        public String score;
        public String teamLogo;
        public String teamName;
    }





}
