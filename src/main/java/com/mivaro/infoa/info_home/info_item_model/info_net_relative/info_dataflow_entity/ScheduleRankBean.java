/*
 * One match of a competition schedule, with public fields for the group, both teams' ids, logos,
 * names and scores, the match time, ids, name and status.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import java.io.Serializable;

/** One match of a competition schedule. */
public class ScheduleRankBean implements Serializable {
    public String groupName;
    public String guestTeamId;
    public String guestTeamLogo;
    public String guestTeamName;
    public int guestTeamScore;
    /**
     * Penalty scores are kept apart from the main scores, and as ints they read 0 when not set.
     */
    public int guestPenaltyScore;
    public String homeTeamId;
    public String homeTeamLogo;
    public String homeTeamName;
    public int homeTeamScore;
    public int homePenaltyScore;
    public String matchDateTime;
    public int matchId;
    public String matchName;
    public int matchStatus;
    public String sectionId;
    public String matchitemShowId;
}
