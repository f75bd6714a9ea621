/*
 * Holds the schedule entries that have a live stream on one day, with the reply time as both text
 * and a long timestamp.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

/**  查询某日有直播的赛程数据
 */
public class SearchResultLiveInfoResult extends BaseResult {

    public DataBean data;

    public static class DataBean {


        public String utc_time;
        public long timestamp;
        public List<LiveInfo> list;

        /**
         * Scores, period and status are all Strings, so parse them before comparing them as
         * numbers.
         */
        public static class LiveInfo {
            public int matchId;
            public String period;
            public String playTime;
            public String homeTeamScore;
            public String guestTeamScore;
            public String status;
        }
    }


}
