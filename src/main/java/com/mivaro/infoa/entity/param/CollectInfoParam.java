/*
 * POST request that adds or removes a content item from the user's collection at clientHost,
 * returning CollectInfoResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.info_detail.entity.result.CollectInfoResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

public class CollectInfoParam extends JPostParams {

    /**
     * 内容类型
     */
    public String contentType;
    /**
     * 1:收藏，0：取消收藏
     */
    public String type;
    /**
     * contentId and vedioSetId have no defaults and stay null unless the caller sets them.
     */
    public String contentId;
    public String vedioSetId;

    @Override
    public String getAction() {
        return "/client/contentCollect.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return CollectInfoResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
