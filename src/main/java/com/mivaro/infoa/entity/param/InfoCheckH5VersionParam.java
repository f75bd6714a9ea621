/*
 * GET request that sends the client's static resource version to snsisApiBaseUrl for checking,
 * with the reply parsed into InfoH5VersionResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoH5VersionResult;

public class InfoCheckH5VersionParam extends JGetParams {

    /**
     * 静态资源版本号
     */
    public String version;

    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    public String getAction() {
        return "/snsis-web/system/config/checkStaticResourceVersion.htm";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoH5VersionResult.class;
    }

}
