/*
 * Builds a GET request for a video's details, placing every value in the URL path, and reads the
 * reply as InfoVideoDetailResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_detail.entity.result.InfoVideoDetailResult;

public class InfoVideoDetailParam extends JGetParams {
    public int contentType;
    public long contentId;
    public String apptype = "android";
    public String appversion = AppUtils.getVersionName();
    public String iversion = "1.0";

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }

    /**
     * For example, contentType 3 and contentId 1001 with version name "5.0" give
     * /vedio/detail/PGC/android/5.0/1.0/3/1001.htm. Numeric fields that were never set are printed
     * as 0.
     */
    @Override
    public String getAction() {
        // 路径格式：/vedio/detail/PGC/{apptype}/{appversion}/{iversion}/{contentType}/{contentId}.htm
        return String.format("/vedio/detail/PGC/%s/%s/%s/%s/%s.htm", apptype, appversion, iversion, contentType, contentId);
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoVideoDetailResult.class;
    }
}
