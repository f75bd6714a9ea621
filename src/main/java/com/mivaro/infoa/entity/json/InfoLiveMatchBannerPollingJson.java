/*
 * Maps one poll of a live banner match. data holds the server time, the base info (play time,
 * status and the home and guest teams) and a timeline of events. All fields are private with
 * getters only, so they are filled from the response and then read. Each team's score is a String
 * here, so callers parse it themselves when they need a number.
 */
package com.mivaro.infoa.entity.json;

import com.google.gson.annotations.SerializedName;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;
import java.util.List;

/** Polled state of a live match of the banner: server time, score and events. */
public class InfoLiveMatchBannerPollingJson extends InfoResponseJson implements Serializable {
    /**
     * Gson's SerializedName binds the JSON key data to the field dataX, so the Java name can
     * differ from the key; changing the annotation value breaks the mapping.
     */
    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public static class DataBean implements Serializable {
        private String utc_time;
        private BaseinfoBean baseinfo;
        private List<TimelineBean> timeline;

        public String getUtc_time() {
            return utc_time;
        }

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }

        public List<TimelineBean> getTimeline() {
            return timeline;
        }

        /**
         * Nested inside DataBean here, whereas InfoMatchInRealQueryJson declares its BaseinfoBean
         * at the top level, so the two types cannot be used in place of each other.
         */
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
            private String score;

            public String getTeamName() {
                return teamName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public String getScore() {
                return score;
            }
        }

        /**
         * One timeline entry: several player name fields, a minute and a type as Strings, and an
         * int event whose values are not defined in this file.
         */
        public static class TimelineBean implements Serializable {
            private String assistpname;
            private String downname;
            private int event;
            private String minute;
            private String pname;
            private String type;
            private String upname;

            public String getAssistpname() {
                return assistpname;
            }

            public String getDownname() {
                return downname;
            }

            public int getEvent() {
                return event;
            }

            public String getMinute() {
                return minute;
            }

            public String getPname() {
                return pname;
            }

            public String getType() {
                return type;
            }

            public String getUpname() {
                return upname;
            }
        }
    }
}
