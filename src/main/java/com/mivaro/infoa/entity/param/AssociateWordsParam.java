/*
 * GET request for keyword suggestions sent to UrlConfig.tipsBaseUrl at /sportsTips.api, with the
 * reply mapped to AssociateWordsResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.AssociateWordsResult;

public class AssociateWordsParam extends JGetParams {
    String auth = "YOUR_AUTH_KEY";
    String appid = "YOUR_APP_ID";
    String appplt = "aph";
    public String appver;
    String ppi;
    int moduleType;
    String kw;
    int cnt;

    /**
     * kw is the only field with a setter and appver is the only public one; ppi, moduleType and
     * cnt stay null or 0 unless they are set from inside the package.
     */
    public void setKw(String kw) {
        this.kw = kw;
    }

    @Override
    public String getAction() {
        return "/sportsTips.api";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return AssociateWordsResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.tipsBaseUrl;
    }
}
