/*
 * GET request for all extreme-sports categories; its action path is formatted from the app type,
 * app version and interface version and sent against clientBasePath.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.AllTitleExtremeResult;

/**
 * 获取全部的极限运动分类参数
 */
public class AllExtremeParam extends JGetParams {

    public String apptype = "android";
    public String appversion = AppUtils.getVersionName();
    public String iversion = "1.0";


    @Override
    public String getAction() {
        // apptype, appversion and iversion fill UrlConfig.authorClassifiedListFormat in that
        // order; appversion is read from AppUtils when the object is created.
        return String.format(UrlConfig.authorClassifiedListFormat, apptype, appversion, iversion);
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return AllTitleExtremeResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }
}
