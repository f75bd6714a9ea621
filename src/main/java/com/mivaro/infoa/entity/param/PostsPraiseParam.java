/*
 * Describes a POST request that likes a club topic on CommonHosts.clubHost, read as
 * PostsPraiseResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.PostsPraiseResult;
import com.mivaro.sports.modulepublic.common.CommonHosts;

/**
 * 帖子点赞接口参数
 */

public class PostsPraiseParam extends JPostParams {

    /**
     * Both ids stay null until the caller sets them, and nothing here checks them.
     */
    public String clubId;
    public String topicId;

    public String getAction() {
        return "/club/topic/parise";
    }

    public Class<? extends IResult> getResultClass() {
        return PostsPraiseResult.class;
    }

    @Override
    public String getHost() {
        return CommonHosts.clubHost;
    }
}
