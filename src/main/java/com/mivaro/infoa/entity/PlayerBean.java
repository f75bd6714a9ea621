/*
 * Search result entry for a player, with profile fields added to SearchTypeBean.
 */
package com.mivaro.infoa.entity;

public class PlayerBean extends SearchTypeBean {

    /**
     * Uses the same code value as TeamBean's browserType.
     */
    public String browserType = "10000087";
    public String playerId;
    public String playerName;
    public String playerEnName;
    public int playerAge;
    public String playerLogo;
    public String height;
    public String weight;
    public String playerNum;
    public String playerPosition;
    public String playerFollowers;
    public String playerTeam;
    public String birthday;
    public int position;
}
