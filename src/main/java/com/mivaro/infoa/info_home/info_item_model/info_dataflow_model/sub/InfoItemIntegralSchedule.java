/*
 * Feed item for a group's standings and fixtures: a group name, a list of standing rows and a list
 * of match rows. Everything is a public field, with no accessors or logic.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

import java.util.List;

/**
 * <p>
 * 积分赛程
 */
public class InfoItemIntegralSchedule extends InfoItemCommonModel {
    public String groupName;
    public List<IntegralRankModel> integralRanks;
    public List<ScheduleRankModel> scheduleRanks;

    /**
     * One standings row. The counts and rank are plain ints that default to 0 and are not checked
     * against each other here.
     */
    public static class IntegralRankModel {
        public int drawNum;
        public int goalsNum;
        public int loseGoalsNum;
        public int loseNum;
        public int matchNum;
        public int rank;
        public int score;
        public String teamId;
        public String teamLogo;
        public String teamName;
        public int winNum;
    }

    public static class ScheduleRankModel {

        public String matchDateTime;
        public int matchId;
        public String guestTeamId;
        public String guestTeamLogo;
        public String guestTeamName;
        public int guestTeamScore;
        /**
         * Penalty scores are kept apart from the regular home and guest scores. matchStatus is a
         * raw int with no values defined here.
         */
        public int homePenaltyScore;
        public int guestPenaltyScore;
        public String homeTeamId;
        public String homeTeamLogo;
        public String homeTeamName;
        public int homeTeamScore;
        public String matchName;
        public int matchStatus;
        public String matchitemShowId;
        public String sectionId;
    }
}
