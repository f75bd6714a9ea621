/*
 * GET request for the collection express content of one subject, sent to snsisApiBaseUrl with both
 * extension flags set to true and read into InfoCollectionExpressResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoCollectionExpressResult;

public class InfoCollectionExpressParam extends JGetParams {
    public String subjectId;//专题Id

    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    public String getAction() {
        return "/snsis-web/client/queryCollectionExpress.do";
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoCollectionExpressResult.class;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }
}
