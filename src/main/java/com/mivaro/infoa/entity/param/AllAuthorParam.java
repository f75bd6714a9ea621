/*
 * POST request for the authors under one author category; the query values are formatted into the
 * action path rather than left only in fields.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.AllAuthorResult;

/**
 * 根据作者分类Id获取子作者列表参数
 */
public class AllAuthorParam extends JPostParams {
    public String apptype = "android";
    public String appversion = AppUtils.getVersionName();
    public String iversion = "1.0";
    public int displayTypeId;


    @Override
    public String getAction() {
        // The four values fill UrlConfig.authorByClassifiedListFormat in this order, so the
        // format's placeholders must follow the same order; displayTypeId is 0 if it is never set.
        return String.format(UrlConfig.authorByClassifiedListFormat, displayTypeId, apptype, appversion, iversion);
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return AllAuthorResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }
}
