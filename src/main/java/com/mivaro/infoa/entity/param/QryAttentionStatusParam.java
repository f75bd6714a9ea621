/*
 * Describes a POST request asking CommonHosts.apiHost whether the user follows a given author,
 * read as QryAttentionStatusResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.QryAttentionStatusResult;
import com.mivaro.sports.modulepublic.common.CommonHosts;

/**
 * 查询是否关注了作者接口
 */
public class QryAttentionStatusParam extends JPostParams {

    /**
     * The only field; it stays null until the caller sets it.
     */
    public String  authorId;

    public String getAction() {
        return "/client/queryUserIsAttachedToAuthor.do";
    }

    public Class<? extends IResult> getResultClass() {
        return QryAttentionStatusResult.class;
    }

    @Override
    public String getHost() {
        return CommonHosts.apiHost;
    }
}
