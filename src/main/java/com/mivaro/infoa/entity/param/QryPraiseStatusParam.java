/*
 * Describes a POST request to the main host's content-like query endpoint. It carries a content ID
 * and a content type, and the reply is decoded into QryPraiseStatusResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.QryPraiseStatusResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

public class QryPraiseStatusParam extends JPostParams {

    /**
     * The caller sets both fields before sending; nothing in this class fills or checks them.
     */
    public String contentId;
    public String contentType;
    
    @Override
    public String getAction() {
        return "/client/queryContentLike.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return QryPraiseStatusResult.class;
    }
    
    @Override
    public String getHost() {
        return CommonConfig.mainHost;
    }
}
