/*
 * Player profile that acts as followable data. It reports playerId as the follow id, a fixed
 * follow type, and its flag as the follow state.
 */
package com.mivaro.infoa.entity;

public class InfoPlayerDataData extends FollowData {

    public int playerId;
    public String playerName;
    public String playerEnName;
    public String playerNum;
    public String playerLogo;
    public String position;
    public String birthday;
    public int height;
    public int weight;
    public String countryLogo;
    public String countryName;
    public int teamId;
    public String teamName;
    public String age;

    public int flag;//是否关注或心形状态0-未关注1-关注

    @Override
    public String getFollowId() {
        // The int id is converted to a decimal string, for example 123 becomes "123".
        return String.valueOf(playerId);
    }

    @Override
    public int getFollowType() {
        // Fixed at 9 for every player, whatever the field values are.
        return 9;
    }


    @Override
    public int getFollowFlag() {
        // Returns the raw flag: 0 means not followed and 1 means followed.
        return flag;
    }

}
