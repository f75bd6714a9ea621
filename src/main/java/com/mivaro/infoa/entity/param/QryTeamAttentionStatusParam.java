/*
 * Describes a POST request to the main host's batch team and player follow query. It takes a list
 * of label beans, and the reply is decoded into QryTeamAttentionStatusResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.LabelBean;
import com.mivaro.infoa.entity.result.QryTeamAttentionStatusResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

import java.util.List;

public class QryTeamAttentionStatusParam extends JPostParams {

    /**
     * Stays null unless the caller assigns it; the class neither creates the list nor checks it.
     */
    public List<LabelBean> userLabelList;
    
    @Override
    public String getAction() {
        return "/client/batchQueryTeamPlayerFollow.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return QryTeamAttentionStatusResult.class;
    }
    
    @Override
    public String getHost() {
        return CommonConfig.mainHost;
    }
}
