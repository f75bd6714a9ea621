/*
 * Holds a points table and the fixtures for one group: ranking rows, match rows and the group's
 * name, all as public fields with no logic.
 */
package com.mivaro.infoa.entity.modebase;

import java.util.List;

/**
 * 积分赛程
 */

public class InfoItemIntegralSchedule extends InfoItemModelBase {

    public List<IntegralRankModel> integralRanks;
    public List<ScheduleRankModel> scheduleRanks;
    public String groupName;
    /**
     * One table row; counts and score are plain ints, so an absent value reads as 0.
     */
    public static class IntegralRankModel {
        public String teamId;
        public String teamName;
        public String teamLogo;
        public int rank;
        public int matchNum;
        public int winNum;
        public int drawNum;
        public int loseNum;
        public int goalsNum;
        public int loseGoalsNum;
        public int score;
    }

    /**
     * One fixture; matchId is an int while sectionId and the team ids are strings, and the
     * date-time is kept as text.
     */
    public static class ScheduleRankModel {
        public int matchId;
        public String matchitemShowId;
        public String sectionId;
        public int matchStatus;
        public int guestPenaltyScore;
        public int homePenaltyScore;
        public String guestTeamId;
        public String homeTeamId;
        public String homeTeamName;
        public String guestTeamName;
        public String matchName;
        public String guestTeamLogo;
        public String homeTeamLogo;
        public String matchDateTime;
        public int guestTeamScore;
        public int homeTeamScore;
    }
}
