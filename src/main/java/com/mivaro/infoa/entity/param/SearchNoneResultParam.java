/*
 * Describes a GET request with no fields whose host and path both come from AppConfig, decoded
 * into SearchResultRecommentMoreResult. Changing either AppConfig value redirects this request.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.SearchResultRecommentMoreResult;
import com.mivaro.sports.modulepublic.config.AppConfig;

public class SearchNoneResultParam extends JGetParams {

    @Override
    public String getAction() {
        return AppConfig.searchNoneActionPath;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return SearchResultRecommentMoreResult.class;
    }
    
    @Override
    public String getHost() {
        return AppConfig.searchNoneHost;
    }

}
