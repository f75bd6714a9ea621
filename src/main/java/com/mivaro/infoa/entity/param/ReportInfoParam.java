/*
 * Describes a POST to the main host's content report endpoint. Unlike the comment report, it has
 * no comment ID but adds the reported user's type; it also decodes into BaseResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

public class ReportInfoParam extends JPostParams {

    /**
     * Each field stays null until the caller sets it; this class does no checking.
     */
    public String contentId;                        //内容ID
    public String contentType;                  //内容类型
    public String reportReason;                 //举报原因
    public String userType;                         //被举报的用户类型
    
    @Override
    public String getAction() {
        return "/client/contentReport.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return BaseResult.class;
    }
    
    @Override
    public String getHost() {
        return CommonConfig.mainHost;
    }

}
