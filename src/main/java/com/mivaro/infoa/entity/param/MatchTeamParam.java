/*
 * Describes a POST request for match teams on CommonHosts.apiHost, read as MatchTeamResult. isJson
 * returns false, and getExtFlag and getExtFlag2 return true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.MatchTeamResult;
import com.mivaro.sports.modulepublic.common.CommonHosts;

public class MatchTeamParam extends JPostParams {
    /**
     * An int, so an unset id is 0 rather than null.
     */
    public int matchId;

    public String getAction() {
        return "/client/customization/queryMatchTeam.do";
    }

    public Class<? extends IResult> getResultClass() {
        return MatchTeamResult.class;
    }

    @Override
    public String getHost() {
        return CommonHosts.apiHost;
    }

    public boolean isJson() {
        return false;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }
}
