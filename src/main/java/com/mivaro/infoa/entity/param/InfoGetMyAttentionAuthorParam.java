/*
 * Describes a POST request for the authors the current user follows. Both host and path come from
 * UrlConfig, and the reply is read as AttentionAuthorResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.AttentionAuthorResult;

/**
 * 获取我的关注作者
 */
public class InfoGetMyAttentionAuthorParam extends JPostParams {

    /**
     * Read once from the logged-in user, when the instance is created, so an instance kept across
     * a login change still holds the old name.
     */
    public String userId = PPUserAccessManager.getUser().getName();

    public String getAction() {
        return UrlConfig.recommendAuthMyAttentionPath;
    }

    public Class<? extends IResult> getResultClass() {
        return AttentionAuthorResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }
}
