/*
 * POST request that follows several teams or players in one call; it sends labelBeanList and type
 * to clientHost and reads BatchTeamPlayerFollowResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.BatchTeamPlayerFollowResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

import java.util.List;

/**
 * 批量关注参数
 */
public class BatchTeamPlayerFollowParam extends JPostParams {
    /**
     * labelBeanList is a raw List, so the compiler does not check its element type; type is an int
     * that is 0 until set.
     */
    public List labelBeanList;
    public int type;

    @Override
    public String getAction() {
        return "/client/batchTeamPlayerFollow.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return BatchTeamPlayerFollowResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
