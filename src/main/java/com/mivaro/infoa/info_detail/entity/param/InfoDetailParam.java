/*
 * Builds a GET request for one content item's details, placing every value in the URL path, and
 * reads the reply as InfoDetailResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.annotation.JsonIgnore;
import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.info_detail.entity.result.InfoDetailResult;

public class InfoDetailParam extends JGetParams {

    @JsonIgnore public String contentId;
    @JsonIgnore public String contentType;
    public String apptype = "android";
    public String appversion = AppUtils.getVersionName();
    public String iversion;

    public InfoDetailParam(String contentId, String contentType, String iversion) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.iversion = iversion;
    }

    @Override
    public String getAction() {
        // For example, contentId "12", contentType "1" and iversion "1.0" with version name "5.0"
        // give /client/queryContentDetails/12/1/android/5.0/1.0.htm, and a null value is printed
        // as "null".
        return String.format("/client/queryContentDetails/%s/%s/%s/%s/%s.htm", contentId, contentType, apptype, appversion, iversion);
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
        return InfoDetailResult.class;
    }

    @Override
    public String getHost() {
        return com.mivaro.sports.modulepublic.common.CommonUrlConfig.contentBaseUrl;
    }
}
