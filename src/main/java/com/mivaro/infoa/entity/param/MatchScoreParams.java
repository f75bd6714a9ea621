/*
 * Describes a GET request for match score ranks on AppConfig.matchScoreHost. The match id goes
 * into the path, and the reply is read as MatchDataJson.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.json.MatchDataJson;
import com.mivaro.sports.modulepublic.config.AppConfig;

/**
 * @desc：获取比赛得分参数
 */
public class MatchScoreParams extends JGetParams {
    public String matchId;

    public MatchScoreParams(String matchId) {
        this.matchId = matchId;
    }

    public String getAction() {
        // For example, matchId "m1" gives
        // "/client/dataChannelRanks/getMatchScoreRanksCustom/m1.htm", and a null id becomes
        // "null".
        return String.format("/client/dataChannelRanks/getMatchScoreRanksCustom/%s.htm", matchId);
    }

    @Override
    public String getHost() {
        return AppConfig.matchScoreHost;
    }

    public Class<? extends IResult> getResultClass() {
        return MatchDataJson.class;
    }
}
