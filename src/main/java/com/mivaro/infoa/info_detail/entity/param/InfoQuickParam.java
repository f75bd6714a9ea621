/*
 * Describes a GET request for video detail-page recommendations. It carries an account id, a video
 * id, a visit id and a page size, which defaults to "12" and is held as a String. The response is
 * read as InfoQuickResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_detail.entity.InfoQuickResult;

public class InfoQuickParam extends JGetParams {

    public String logonAccId;
    public String videoId;
    public String pageSize = "12";
    public String pptvVisitId;

    @Override
    public String getHost() {
        return UrlConfig.smrsSitUrl;
    }

    @Override
    public String getAction() {
        return "/video-detail-page/recommend.do";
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
        return InfoQuickResult.class;
    }
}
