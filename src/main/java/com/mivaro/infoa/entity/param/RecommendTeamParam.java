/*
 * Same shape as the player request: a POST to the main host for the recommended team list, with no
 * fields of its own, decoded into RecommendTeamResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.RecommendTeamResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

public class RecommendTeamParam extends JPostParams {

    @Override
    public String getAction() {
        return "/client/customization/queryRecommendTeamList.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return RecommendTeamResult.class;
    }
    
    @Override
    public String getHost() {
        return CommonConfig.mainHost;
    }
    
    /**
     * Turns on both extension flags; their effect is handled outside this class.
     */
    @Override
    public boolean getExtFlag() {
        return true;
    }
    
    @Override
    public boolean getExtFlag2() {
        return true;
    }
}
