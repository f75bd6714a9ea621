/*
 * Describes a GET for match live info under a search result section. Its path is built from
 * AppConfig.searchResultMatchAction, and the reply decodes into SearchResultLiveInfoResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.SearchResultLiveInfoResult;
import com.mivaro.sports.modulepublic.config.AppConfig;

public class SearchResultMatchInfoParam extends JGetParams {

    /**
     * Marked transient, so Java serialization and any serializer that honors the modifier skip it;
     * its value enters the request through the formatted path in getAction.
     */
    public transient String sectionid;
    
    @Override
    public String getAction() {
        return String.format(AppConfig.searchResultMatchAction, sectionid);
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return SearchResultLiveInfoResult.class;
    }
    
    @Override
    public String getHost() {
        return AppConfig.searchResultMatchHost;
    }

}
