/*
 * POST request that likes or unlikes a comment at /comment/like.do on clientBasePath, parsed into
 * InfoCommentLikeResult. Unlike the fixed flags in the other params, both extension flags here
 * depend on the login state read at the time of the call.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoCommentLikeResult;

public class InfoCommentPraiseParam extends JPostParams {
    /**
     * 点赞或取消点赞
     */
    public String isLike;

    /**
     * app渠道号
     */
    public String srcStr;

    /**
     * 客户端token “0”/手机token
     */
    public String deviceToken;

    /**
     * ID 和后台 eventId,vID一一对应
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
        return "/comment/like.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoCommentLikeResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }

    /**
     * 未登录时返回true
     */
    @Override
    public boolean getExtFlag() {
        // The login state is checked each time the flag is read. When
        // PPUserAccessManager.isLogin() is true, the base class value is returned unchanged; when
        // it is false, the result is true whatever the base class would return.
        return PPUserAccessManager.isLogin()?super.getExtFlag():true;
    }

    /**
     * 未登录时返回true
     */
    @Override
    public boolean getExtFlag2() {
        return PPUserAccessManager.isLogin()?super.getExtFlag2():true;
    }
}
