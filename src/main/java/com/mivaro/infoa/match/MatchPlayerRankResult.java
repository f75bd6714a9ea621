/*
 * Payload of the player-rank response: a list of rank categories, each with its players. The
 * getters never return null, because missing lists become empty ones, so callers can iterate and
 * call size without checks.
 */
package com.mivaro.infoa.match;

import com.mivaro.infoa.entity.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class MatchPlayerRankResult {
    public AdInfo advInfo;
    private List<Rank> list;

    public List<Rank> getList(){
        if (list == null) {
            list = new ArrayList<Rank>();
        }
        return list;
    }

    public void setList(List<Rank> list) {
        this.list = list;
    }

    /**
     * One rank category: its code (passed to the "more" screen and the catalogue), its display
     * name, and its players in order.
     */
    public static class Rank {

        public String itemCode;
        public String itemName;
        public String noData;
        private List<Data> valueList;

        public List<Data> getValueList(){
            if (valueList == null) {
                valueList = new ArrayList<Data>();
            }
            return valueList;
        }

        public void setValueList(List<Data> valueList) {
            this.valueList = valueList;
        }
    }

    /**
     * One player row. rank and rankData are shown as text as received, and playerId is matched
     * against follow events.
     */
    public static class Data {

        public String rank;
        public String teamId;
        public String playerId;
        public String teamName;
        public String playerLogo;
        public String rankData;
        public String playerName;
        public String teamLogo;
        public int fansFlag; // 标记是否自己关注的球员
    }
}
