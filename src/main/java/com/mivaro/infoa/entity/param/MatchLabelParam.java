/*
 * Describes a GET request for the match label list on CommonHosts.apiHost, read as
 * MatchLabelResult, with getExtFlag and getExtFlag2 both true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.MatchLabelResult;
import com.mivaro.sports.modulepublic.common.CommonHosts;

public class MatchLabelParam extends JGetParams {

    /**
     * The class has no fields, so this fixed path, the host and the two flags are all it sets.
     */
    public String getAction() {
        return "/client/customization/queryMatchLabelList.do";
    }

    public Class<? extends IResult> getResultClass() {
        return MatchLabelResult.class;
    }

    @Override
    public String getHost() {
        return CommonHosts.apiHost;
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
