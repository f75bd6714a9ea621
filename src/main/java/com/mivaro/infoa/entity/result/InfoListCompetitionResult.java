/*
 * Models a competition video response as floors. The public data field holds a DataBean whose list
 * gives one CompetitionFloor per floor. Each floor names its match, its home and guest teams and
 * its competition. It also lists CompetitionBean clips, each with an id, title, picture, duration,
 * event time and event type. Every nested field is private and has only a getter, so the objects
 * act as read-only after construction.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/** The video floors of a competition. */
public class InfoListCompetitionResult extends BaseResult implements Serializable {
    /**
     * Public and without a getter, unlike the private data fields of the other result classes, so
     * callers read it directly.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        private List<CompetitionFloor> competitionFloor;

        public List<CompetitionFloor> getCompetitionFloor() {
            return competitionFloor;
        }
    }

    public static class CompetitionFloor implements Serializable {
        private int floorIndex;
        private List<CompetitionBean> matchVideoList;
        private String matchId;
        private String guestTeamName;
        private String homeTeamName;
        private String competitionName;

        public int getFloorIndex() {
            return floorIndex;
        }

        public List<CompetitionBean> getMatchVideoList() {
            return matchVideoList;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getGuestTeamName() {
            return guestTeamName;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public String getCompetitionName() {
            return competitionName;
        }
    }

    public static class CompetitionBean implements Serializable {
        private String id;
        private String title;
        private String picUrl;
        private long duration;
        private long eventTime;
        private String eventType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public long getDuration() {
            return duration;
        }

        public long getEventTime() {
            return eventTime;
        }

        public String getEventType() {
            return eventType;
        }
    }
}
