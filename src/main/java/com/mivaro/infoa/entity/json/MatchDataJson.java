/*
 * Models competition stage data: a BaseResult whose data holds a description and a list of stages.
 * Each stage pairs its details with group-stage and knockout rankings. The list getters return an
 * empty list in place of null, so callers can loop without null checks.
 */
package com.mivaro.infoa.entity.json;

import com.android.volley.request.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatchDataJson extends BaseResult {

    public Data data;


    public class Data {
        /**
         * Reads the JSON key competitionDesc into the field desc.
         */
        @SerializedName("competitionDesc")
        public String desc;
        public List<StageList> stages;

        /**
         * Replaces a null list with a new empty one and stores it, so items added to the returned
         * list stay on this object.
         */
        public List<StageList> getStages() {
            if (stages == null) {
                stages = new ArrayList<>();
            }
            return stages;
        }
    }

    public class StageList {
        public Stage stage;
        public StageData data;
    }


    public class Stage {
        public String stageName;
        public String stageShowPosition;
        public String stageRoundType;//1小组赛，2淘汰赛，3决赛，4排位赛
        public String stageType;//阶段ID
        public String isCurrentStage;
    }

    public class StageData {
        private List<GroupMatch> ranks2;//小组赛

        private List<Rank3Item> ranks3;//淘汰赛

        /**
         * Same rule as getStages: the empty list is created once and kept, so later calls return
         * that same instance.
         */
        public List<GroupMatch> getRanks2() {
            if (ranks2 == null) {
                ranks2 = new ArrayList<>();
            }
            return ranks2;
        }

        public List<Rank3Item> getRanks3() {
            if (ranks3 == null) {
                ranks3 = new ArrayList<>();
            }
            return ranks3;
        }
    }

    public class Rank3Item {
        private List<FinalMatch> ranks3Round;//决赛赛程

        /**
         * Returns the first entry of ranks3Round, or null when the list is null or empty; later
         * entries are never returned.
         */
        public FinalMatch getFinalMatch() {
            if (ranks3Round == null || ranks3Round.size() == 0) {
                return null;
            }
            return ranks3Round.get(0);
        }
    }
}
