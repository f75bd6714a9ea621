/*
 * Describes a POST request for a post's like count on CommonHosts.apiHost, read as
 * QryPraiseNumResult, with getExtFlag and getExtFlag2 both true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.QryPraiseNumResult;
import com.mivaro.sports.modulepublic.common.CommonHosts;

/**
 * 查询点赞数
 * 帖子
 */

public class QryPraiseNumParam extends JPostParams {

    /**
     * Both values stay null until the caller sets them, and neither goes into the fixed path.
     */
    public String contentType;
    public String contentId;

    public String getAction() {
        return "/client/queryContentLikeCount.do";
    }

    public Class<? extends IResult> getResultClass() {
        return QryPraiseNumResult.class;
    }

    @Override
    public String getHost() {
        return CommonHosts.apiHost;
    }
    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }
}
