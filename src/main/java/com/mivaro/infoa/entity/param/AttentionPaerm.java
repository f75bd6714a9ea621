/*
 * POST request that queries the team or player follow state for one label, given by labelId and
 * labelType, against clientBasePath, with the reply mapped to AttentionPaermModel.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.AttentionPaermModel;

public class AttentionPaerm extends JPostParams {

    public String labelId;
    /**
     * labelType is a primitive int, so it is 0 when the caller leaves it unset.
     */
    public int labelType;

    @Override
    public String getAction() {
        return "/queryTeamPlayerFollow.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return AttentionPaermModel.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }
}
