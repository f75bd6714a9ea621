/*
 * Response bean on top of BaseResult that carries a count string and a list of match entries. Each
 * Data entry names the host and guest teams, a score, competition and match ids and a match name,
 * a list of InfoCurrentMatchData videos, and an isCurr marker.
 */
package com.mivaro.infoa.info_detail.entity;

import com.android.volley.request.BaseResult;

import java.util.List;

/**
 * classname: InfoMatchResult
 */
public class InfoMatchResult extends BaseResult {
    private String count;

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    private List<Data> list;

    /**
     * Data is an inner (non-static) class, so every instance is tied to an enclosing
     * InfoMatchResult and is created as outer.new Data().
     */
    public class Data {
        private String competitionId;
        private String guestTeam;
        private String hostTeam;
        /**
         * The score is kept as text, so no numeric parsing happens in this class.
         */
        private String score;
        private String sdspMatchId;
        private String sdspMatchName;
        private List<InfoCurrentMatchData> vod;
        private boolean isCurr;

        /**
         * The accessors are isCurr()/setCurr, so the bean property is named "curr".
         */
        public boolean isCurr() {
            return isCurr;
        }

        public void setCurr(boolean curr) {
            isCurr = curr;
        }

        public String getCompetitionId() {
            return competitionId;
        }

        public void setCompetitionId(String competitionId) {
            this.competitionId = competitionId;
        }

        public String getGuestTeam() {
            return guestTeam;
        }

        public void setGuestTeam(String guestTeam) {
            this.guestTeam = guestTeam;
        }

        public String getHostTeam() {
            return hostTeam;
        }

        public void setHostTeam(String hostTeam) {
            this.hostTeam = hostTeam;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSdspMatchId() {
            return sdspMatchId;
        }

        public void setSdspMatchId(String sdspMatchId) {
            this.sdspMatchId = sdspMatchId;
        }

        public List<InfoCurrentMatchData> getVod() {
            return vod;
        }

        public void setVod(List<InfoCurrentMatchData> vod) {
            this.vod = vod;
        }

        public String getSdspMatchName() {
            return sdspMatchName;
        }

        public void setSdspMatchName(String sdspMatchName) {
            this.sdspMatchName = sdspMatchName;
        }
    }
}
