/*
 * Describes a POST to the main host that reports a comment, carrying comment ID, content ID,
 * content type and reason. The reply is decoded into the shared BaseResult type, not a dedicated
 * result class.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

public class ReportCommentParam extends JPostParams {

    /**
     * All four fields stay null until the caller fills them; none is validated here.
     */
    public String commId;                       //评论ID
    public String contentId;                        //内容ID
    public String contentType;                  //内容类型
    public String reportReason;                 //举报原因
    
    @Override
    public String getAction() {
        return "/client/comment/report.do";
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
