/*
 * Describes a GET request for one program term on UrlConfig.snsisApiBaseUrl, read as
 * ProgramContentResult. It builds the same path as InfoTermParam but takes programId as an int.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.ProgramContentResult;

public class ProgramParam extends JGetParams {

    public int programId;
    public int term;

    public ProgramParam() {

    }

    public String getAction() {
        // For example, programId 7 with the default term 0 gives
        // "/snsis-web/client/termPrograInformation/7/0.htm".
        return String.format("/snsis-web/client/termPrograInformation/%s/%s.htm", programId, term);
    }

    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    public Class<? extends IResult> getResultClass() {
        return ProgramContentResult.class;
    }

}
