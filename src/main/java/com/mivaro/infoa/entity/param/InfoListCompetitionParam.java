/*
 * Describes a GET request to the queryUserMatchVideos action on UrlConfig.snsisApiBaseUrl, parsed
 * into InfoListCompetitionResult; getExtFlag and getExtFlag2 both return true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoListCompetitionResult;

public class InfoListCompetitionParam extends JGetParams {
    public String username;       //用户账号
    public String token;          //用户唯一id
    public String subjectId;      //专题id

    /**
     * Leaves username, token and subjectId null, so callers must assign them before the request is
     * sent.
     */
    public InfoListCompetitionParam(){
    }
    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    public String getAction() {
        return "/snsis-web/client/queryUserMatchVideos.do";
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    public Class<? extends IResult> getResultClass() {
        return InfoListCompetitionResult.class;
    }
}
