/*
 * Keeps the server's A/B experiment list in memory, keyed by experiment code, behind one shared
 * instance. The first getExperiment call starts the request and returns whatever is stored, which
 * stays empty until resolveResultData fills the map. A failed request clears the requested flag,
 * so the next getExperiment call asks again. Every read and write of the map and the flag locks
 * the instance.
 */
package com.mivaro.strategy.logic;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.strategy.entity.ABStrategyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * A/B experiments asked from the server once and kept by experiment code. Until the answer is in
 * (or when the server puts the user in no experiment) getExperiment gives null, and callers use
 * their default.
 */
public class StrategyManager {

    private static final StrategyManager INSTANCE = new StrategyManager();
    private final Map<String, ABStrategyResult.Experiment> experiments = new HashMap<>();
    /**
     * Set before the request goes out, so concurrent callers start only one. It stays true after a
     * success, so the list is fetched once.
     */
    private boolean requested;

    public static StrategyManager getInstance() {
        return INSTANCE;
    }

    public synchronized ABStrategyResult.Experiment getExperiment(String experimentCode) {
        if (!requested) {
            requested = true;
            request();
        }
        return experiments.get(experimentCode);
    }

    private void request() {
        new DataLoader(new ICallBackData() {
            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public void resolveResultData(IResult result) {
                // A result of another type or with no data leaves the map as it is, and requested
                // stays true, so no retry follows.
                if (result instanceof ABStrategyResult && ((ABStrategyResult) result).data != null) {
                    synchronized (StrategyManager.this) {
                        for (ABStrategyResult.Experiment experiment : ((ABStrategyResult) result).data) {
                            // A repeated experiment code keeps the later entry.
                            experiments.put(experiment.experimentCode, experiment);
                        }
                    }
                }
            }

            @Override
            public void onRequestError(VolleyError error) {
                synchronized (StrategyManager.this) {
                    requested = false;
                }
            }
        }).execute(new StrategyParams());
    }

    /** GET of the user's experiments. */
    static class StrategyParams extends JGetParams {
        @Override
        public String getHost() {
            return CommonUrlConfig.clientHost;
        }

        @Override
        public String getAction() {
            return "/client/abtest/queryStrategy.do";
        }

        @Override
        public Class<? extends IResult> getResultClass() {
            return ABStrategyResult.class;
        }
    }
}
