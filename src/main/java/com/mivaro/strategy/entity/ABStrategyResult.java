package com.mivaro.strategy.entity;

import com.android.volley.request.BaseResult;

import java.util.List;

/** The A/B experiments the server puts this user in, with the strategy of each. */
public class ABStrategyResult extends BaseResult {
    /**
     * Null when the server sends no list; StrategyManager then stores nothing from that reply.
     */
    public List<Experiment> data;

    public static class Experiment {
        public String experimentCode;
        public String childExperimentId;
        public String strategyCode;

        public String getStrategyCode() {
            return strategyCode;
        }
    }
}
