/*
 * Describes a GET request for batch video information. The items to look up are passed as a single
 * String through setContentList, with the app type and versions preset. The reply is read as
 * VideoExtraInfoResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_detail.entity.result.VideoExtraInfoResult;

public class VideoExtraInfoParams extends JGetParams {

    private static final String ACTION = "/snsis-web/client/batchQueryVideoInfo.do";

    private String apptype = "android";
    private String appversion = AppUtils.getVersionName();
    private String iversion = "1.0";
    private String contentList;

    public void setContentList(String contentList) {
        this.contentList = contentList;
    }

    @Override
    public String getAction() {
        return ACTION;
    }


    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return VideoExtraInfoResult.class;
    }

    /**
     * Only getExtFlag is overridden here; getExtFlag2 keeps whatever JGetParams returns by
     * default.
     */
    @Override
    public boolean getExtFlag() {
        return true;
    }
}
