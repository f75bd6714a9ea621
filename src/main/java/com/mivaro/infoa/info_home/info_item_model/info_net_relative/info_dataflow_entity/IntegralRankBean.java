/*
 * One row of a group standing: the team's id, name and logo, with public int counts for rank,
 * matches, wins, draws, losses, goals, goals conceded and score.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import java.io.Serializable;

/** One row of a group standing. */
public class IntegralRankBean implements Serializable {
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
