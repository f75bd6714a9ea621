/*
 * POST request for the teams or players the user follows, selected by labelType, sent to
 * clientHost and parsed into MyAttentionPlayerOrTeamResult; labelType is an int and is 0 unless
 * set.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.MyAttentionPlayerOrTeamResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/**
 * 查询我关注的球队或者球员信息
 */
public class GetAttentionPlayerOrTeamInfoParam extends JPostParams {

    /**
     * 标签类型（球员或球队）
     */
    public int labelType;

    @Override
    public String getAction() {
        return "/client/userAttentionController/getMyAttention.htm";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return MyAttentionPlayerOrTeamResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
