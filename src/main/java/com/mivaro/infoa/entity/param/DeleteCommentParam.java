/*
 * POST request that deletes one comment, identified by content id, content type and comment id, at
 * clientHost.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/**
 * 删除评论请求参数
 */
public class DeleteCommentParam extends JPostParams {
    /**
     * 该资讯id
     */
    public String contentId;

    /**
     * 内容类型
     */
    public String contentType;

    /**
     * 评论表唯一标识id
     */
    public String commId;

    @Override
    public String getAction() {
        return "/client/comment/del.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        // The reply maps to the generic BaseResult rather than a dedicated result class.
        return BaseResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
