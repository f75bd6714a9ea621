/*
 * Describes a GET to the search host for a match's live information. It carries only matchId and
 * decodes into SearchResultLiveInfoResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.SearchResultLiveInfoResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

public class SearchMatchInfoParam extends JGetParams {

    /**
     * Set by the caller; the class neither fills nor checks it.
     */
    public String matchId;
    
    @Override
    public String getAction() {
        return "";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return SearchResultLiveInfoResult.class;
    }
    
    @Override
    public String getHost() {
        return CommonConfig.searchHost;
    }

}
