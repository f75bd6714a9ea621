/*
 * Describes a POST request that likes or votes for a video or photo album on
 * UrlConfig.clientBasePath, read as PraiseInfoResult. Its getExtFlag and getExtFlag2 results
 * depend on login state.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.PraiseInfoResult;

/**
 * 视频、图片 点赞 or 投票
 */
public class PraiseInfoParam extends JPostParams {

    public int type;    // 点赞：1 , 投票：2
    public String contentId;  //点赞或者投票的视频或者图片ID
    public String contentType; //点赞或者投票视频：VIDEO，图片：PHOTO_ALBUM
    public String deviceToken; // 设备编号 adid8
    public String srcStr;     // 咪咕时上送

    public String getAction() {
        return "/contentLike.do";
    }

    public Class<? extends IResult> getResultClass() {
        return PraiseInfoResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }

    @Override
    public boolean getExtFlag() {
        // Login is checked on every call: a logged-in user gets the inherited value and anyone
        // else gets true, so the result can change between calls on the same instance.
        return PPUserAccessManager.isLogin() ? super.getExtFlag() : true;
    }

    @Override
    public boolean getExtFlag2() {
        // Follows the same login rule as getExtFlag.
        return PPUserAccessManager.isLogin() ? super.getExtFlag2() : true;
    }

}
