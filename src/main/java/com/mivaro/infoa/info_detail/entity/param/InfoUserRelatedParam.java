/*
 * Describes a POST to the content service that queries user-related data for one content item and
 * its author. It sends the author and content ids together with their int types and reads the
 * reply as InfoUserRelatedResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.info_detail.entity.result.InfoUserRelatedResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

public class InfoUserRelatedParam extends JPostParams {

    public String authorId;
    public String contentId;
    public int contentType;
    public int authorType;

    @Override
    public String getAction() {
        return "/client/queryUserRelate.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoUserRelatedResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.contentBaseUrl;
    }
}
