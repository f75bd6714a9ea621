/*
 * Describes a POST request to CommonHosts.apiHost for comment like relations, with the reply read
 * as InfoLikeRelResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.InfoLikeRelResult;
import com.mivaro.sports.modulepublic.common.CommonHosts;

/**
 * 评论点赞关系请求参数
 */
public class InfoLikeRelParam extends JPostParams {

    /**
     * A single String, so a caller with several values must join them itself; nothing here checks
     * its format.
     */
    public String commIds;

    public String getAction() {
        return "/client/comment/queryLikeRel.do";
    }

    public Class<? extends IResult> getResultClass() {
        return InfoLikeRelResult.class;
    }

    @Override
    public String getHost() {
        return CommonHosts.apiHost;
    }
}
