/*
 * Queries one match by id. The id is appended to UrlConfig.matchRealQueryPath as a matchId pair,
 * with UrlConfig.apiRootUrl as host and InfoMatchInRealResult as result type.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoMatchInRealResult;

public class InfoMatchInRealQueryParam extends JGetParams {
    private String matchId;

    public InfoMatchInRealQueryParam(String matchId){
        this.matchId = matchId;
    }

    public String getAction() {
        // The id is appended with plain concatenation and no URL encoding, and a null id gives
        // matchId=null. Any separator before matchId has to come from matchRealQueryPath itself.
        return UrlConfig.matchRealQueryPath + "matchId="+matchId;
    }

    public Class<? extends IResult> getResultClass() {
        return InfoMatchInRealResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.apiRootUrl;
    }

    @Override
    public boolean getExtFlag ()
    {
        return true ;
    }

    @Override
    public boolean getExtFlag2 ()
    {
        return true ;
    }
}
