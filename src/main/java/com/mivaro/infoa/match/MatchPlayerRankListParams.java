/*
 * GET request for a competition's player rankings. The competition id and item code fill the path,
 * and the response is parsed as MatchPlayerRankModel.
 */
package com.mivaro.infoa.match;

import com.android.volley.annotation.JsonIgnore;
import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.sports.modulepublic.config.AppConfig;

public class MatchPlayerRankListParams extends JGetParams {

    @JsonIgnore
    private String competitionId;
    /**
     * Both fields are used only to build the action path.
     */
    private @JsonIgnore String itemCode;

    public MatchPlayerRankListParams(String competitionId) {
        this(competitionId, "");
    }

    public MatchPlayerRankListParams(String competitionId, String itemCode) {
        this.competitionId = competitionId;
        this.itemCode = itemCode;
    }

    @Override
    public String getHost() {
        return AppConfig.DATA_HOST;
    }

    @Override
    public String getAction() {
        // For competition "9" with the default empty item code, this yields
        // "/client/dataChannelRanks/getPlayerRanks/9/.htm".
        return String.format("/client/dataChannelRanks/getPlayerRanks/%s/%s.htm", competitionId, itemCode);
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return MatchPlayerRankModel.class;
    }

    /**
     * Returns true when no user is logged in; when one is, the base class decides. getExtFlag2
     * follows the same rule.
     */
    @Override
    public boolean getExtFlag() {
        return PPUserAccessManager.isLogin() ? super.getExtFlag() : true;
    }
    @Override
    public boolean getExtFlag2() {
        return PPUserAccessManager.isLogin() ? super.getExtFlag2() : true;
    }

}
