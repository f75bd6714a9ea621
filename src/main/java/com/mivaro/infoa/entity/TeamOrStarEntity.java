/*
 * Flat record for a team or player label, with separate id, logo and name fields for each plus two
 * type codes.
 */
package com.mivaro.infoa.entity;

public class TeamOrStarEntity {
    public int indexs;
    public int id;
    public int matchId;
    public int teamId;
    public int playerId;
    public String teamLogo;
    public String playerLogo;
    public String teamName;
    public String playerName;
    public int labelType;
    public int type;
}
