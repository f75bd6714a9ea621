/*
 * Response model for live match scores: data wraps the server's UTC time and a list of per-match
 * entries. Every score, status and time value is kept as a String, so callers parse numbers
 * themselves. The nested classes only hold fields behind getters and setters.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result;

import com.android.volley.request.BaseResult;

import java.util.List;

public class InfoMatchInRealResult extends BaseResult {

    public MatchInRealData data;

    public MatchInRealData getData() {
        return data;
    }

    public void setData(MatchInRealData data) {
        this.data = data;
    }

    /**
     * One match entry; its fields are package-private and reached from other packages only through
     * the accessors below. Because status is a String, callers compare it against "1" or "2"
     * rather than ints.
     */
    public static class MatchData {
        String matchId;
        String homeTeamScore;//主队得分
        String guestTeamScore;//客队得分
        String status;//直播状态 1-即将开始 2-直播中
        String playTime;
        String period;

        public String getGuestTeamScore() {
            return guestTeamScore;
        }

        public void setGuestTeamScore(String guestTeamScore) {
            this.guestTeamScore = guestTeamScore;
        }

        public String getHomeTeamScore() {
            return homeTeamScore;
        }

        public void setHomeTeamScore(String homeTeamScore) {
            this.homeTeamScore = homeTeamScore;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class MatchInRealData {

        public String utc_time;//utc_timestamp 当前系统utc时间戳(秒)
        /**
         * Stays null until setList is called or the field is filled; getList hands back this same
         * list object.
         */
        List<MatchData> list;

        public String getUtc_time() {
            return utc_time;
        }

        public void setUtc_time(String utc_time) {
            this.utc_time = utc_time;
        }

        public List<MatchData> getList() {
            return list;
        }

        public void setList(List<MatchData> list) {
            this.list = list;
        }
    }
}
