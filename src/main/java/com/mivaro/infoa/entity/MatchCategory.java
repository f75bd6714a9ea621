/*
 * Describes one ranking category with an integer key, a display name and a float weight,
 * optionally tagged with a match id and a channel id. The static constructList fills a shared
 * static list with six fixed categories for the given match and channel. It keeps reusing that
 * list while later calls pass the same ids, comparing them with Objects.equals so that two null
 * ids count as equal.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 比赛类别
 */
public class MatchCategory implements Serializable {

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    private String matchId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    private String channelId;

    /**
     * Keys for the stages from group stage to final; constructList pairs each key with its label
     * and weight.
     */
    public static final int ID_M_0_0 = 1;
    public static final int ID_M_1_8 = 2;
    public static final int ID_M_1_4 = 3;
    public static final int ID_M_1_2 = 4;
    public static final int ID_M_1_1 = 5;

    public static final int ID_PLAYER = 7;

    //类别key
    private int id;
    //类别名称
    private String name;
    //权重
    private float weight;


    public MatchCategory(int id, String name, float weight) {
        this.id = id;
        this.name = name;
        this.weight = weight;

    }

    public MatchCategory(int id, String name, float weight, String matchId, String channelId) {
        this.id = id;
        this.name = name;
        this.weight = weight;
        this.matchId = matchId;
        this.channelId = channelId;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Shared cache for constructList; the matchId and channelId of its first element record which
     * ids the entries were built for.
     */
    private static final List<MatchCategory> LIST = new ArrayList<>();

    /**
     * 构造队列
     */

    public static List<MatchCategory> constructList(String matchId, String channelId) {
        // The list is rebuilt whenever matchId or channelId differ from the cached ones, and each
        // caller gets its own copy of the list.
        if (LIST.size() == 0 || !Objects.equals(LIST.get(0).getMatchId(), matchId)
                || !Objects.equals(LIST.get(0).getChannelId(), channelId)) {
            // Clearing first keeps exactly one entry per key instead of appending a second set of
            // six.
            LIST.clear();
            LIST.add(new MatchCategory(ID_M_0_0, "小组赛", 11.2F, matchId, channelId));
            LIST.add(new MatchCategory(ID_M_1_8, "1/8决赛", 12.9F, matchId, channelId));
            LIST.add(new MatchCategory(ID_M_1_4, "1/4决赛", 12.9F, matchId, channelId));
            LIST.add(new MatchCategory(ID_M_1_2, "半决赛", 11.2F, matchId, channelId));
            LIST.add(new MatchCategory(ID_M_1_1, "决赛", 7.5F, matchId, channelId));
            LIST.add(new MatchCategory(ID_PLAYER, "球员榜", 11.2F, matchId, channelId));
        }
        // The returned ArrayList is a new container, but its MatchCategory elements are the same
        // objects held in the cache.
        return new ArrayList<>(LIST);
    }


}
