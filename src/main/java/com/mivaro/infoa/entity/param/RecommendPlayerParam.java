/*
 * Describes a POST request to the main host for the recommended player list. It has no request
 * fields of its own, and the reply is decoded into RecommendPlayerResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.RecommendPlayerResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

public class RecommendPlayerParam extends JPostParams {

    @Override
    public String getAction() {
        return "/client/customization/queryRecommendPlayerList.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return RecommendPlayerResult.class;
    }
    
    @Override
    public String getHost() {
        return CommonConfig.mainHost;
    }

    
    /**
     * Both extension flags are switched on here; what they change is decided outside this class.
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
