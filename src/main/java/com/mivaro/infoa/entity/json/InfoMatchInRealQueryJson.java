/*
 * Maps the real-time state of one match. data holds the server time and a base info with play
 * time, status and the home and guest teams. Unlike the banner poll, BaseinfoBean and TeamBean are
 * top-level nested classes of this response, and there is no timeline.
 */
package com.mivaro.infoa.entity.json;

import com.google.gson.annotations.SerializedName;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;

/** Real-time state of one match: server time, status and score. */
public class InfoMatchInRealQueryJson extends InfoResponseJson implements Serializable {
    /**
     * The JSON key data lands in dataX through Gson's SerializedName, so the field name is free
     * while the key stays fixed.
     */
    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public static class DataBean implements Serializable {
        private String utc_time;
        private BaseinfoBean baseinfo;

        public String getUtc_time() {
            return utc_time;
        }

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }
    }

    public static class BaseinfoBean implements Serializable {
        private String matchPlayTime;
        private String status;
        private TeamBean home;
        private TeamBean guest;

        public String getMatchPlayTime() {
            return matchPlayTime;
        }

        public String getStatus() {
            return status;
        }

        public TeamBean getHome() {
            return home;
        }

        public TeamBean getGuest() {
            return guest;
        }
    }

    public static class TeamBean implements Serializable {
        private String teamName;
        private String teamLogo;
        /**
         * The score is an int here, so a missing score reads as 0, which cannot be told apart from
         * a real score of zero.
         */
        private int score;

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public int getScore() {
            return score;
        }
    }
}
