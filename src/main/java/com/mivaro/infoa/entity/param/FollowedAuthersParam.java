/*
 * POST request that queries followed authors by a list of author ids and reads the reply into
 * FollowedAuthersResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.FollowedAuthersResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

import java.util.List;

/**
 * 批量
 * 作者请求参数
 */
public class FollowedAuthersParam extends JPostParams {
    public List<String> authorIdList;

    @Override
    public String getAction() {
        // The path comes from UrlConfig.userAttachedAuthorListPath while the host comes from
        // CommonUrlConfig.clientHost, so the endpoint is configured in two different classes.
        return UrlConfig.userAttachedAuthorListPath;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return FollowedAuthersResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
