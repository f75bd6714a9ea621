/*
 * Search result entry for a team, holding profile fields, a roster of PlayerForTeam entries and
 * per-competition TeamRank records.
 */
package com.mivaro.infoa.entity;

import java.util.List;

public class TeamBean extends SearchTypeBean {

    /**
     * Same code value as PlayerBean's browserType.
     */
    public String browserType = "10000087";
    public String teamId;
    public String teamName;
    public String teamEnName;
    public String teamLogo;
    public int teamFollowers;
    public String city;
    public String setupTime;
    public String teamCoach;
    public List<PlayerForTeam> players;
    public List<TeamRank> teamRanks;
    public int position;

    public static class PlayerForTeam {
        /**
         * An int here, while PlayerBean keeps playerId as a String.
         */
        public int playerId;
        public String playerName;
        public String playerEnName;
        public int playerAttention;// 球员微关注
    }

    public static class TeamRank {
        public String competitionFullName;
        public String seasonShortName;
        public String seasonName;
        public String competitionShortName;
        public String stageName;
        public int winNum;
        public int loseNum;
        public int drawNum;
        /**
         * rank is a String, while the win, loss and draw counts are ints.
         */
        public String rank;
    }
}
