/*
 * POST request that changes whether the user follows an author; it is sent to
 * CommonUrlConfig.clientHost and read into AuthorAttentionResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.AuthorAttentionResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/**
 * 作者关注取消关注
 */
public class AuthorAttentionParam extends JPostParams{
    /**
     * flag is a primitive boolean, so it is false unless the caller sets it; authorId has no
     * default.
     */
    public boolean flag;
    public String authorId;

    @Override
    public String getAction() {
        return "/client/alterUserAttachedAuthor.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return AuthorAttentionResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
