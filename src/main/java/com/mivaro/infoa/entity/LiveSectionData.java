/*
 * Response wrapper whose data holds a list of per-match rows, each with status, period, play time
 * and regular and penalty scores, all kept as strings.
 */
package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoBaseDetailData;

import java.util.List;

public class LiveSectionData extends BaseResult {

    /**
     * Lists is a non-static inner class, so each instance is tied to an enclosing LiveSectionData,
     * unlike the static Data class.
     */
    public class Lists {
        public String matchId;// 比赛id
        public String status;
        public String homeTeamScore;// 主队初始得分
        public String guestTeamScore;// 客队初始得分
        public String homePenaltyScore;
        public String guestPenaltyScore;
        public String period;
        public String playTime;
    }

    public static class Data extends InfoBaseDetailData {
        public List<Lists> list;
    }

    public Data data;

}
