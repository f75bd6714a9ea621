/*
 * Describes a POST to the UrlConfig social API base URL for a content item's share path. The item
 * is identified by content ID, numeric content type and match ID; the reply decodes into
 * ShareContentPathResult, and both extension flags are on.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.ShareContentPathResult;

public class ShareContentPathParam extends JPostParams {

    public String contentId;                // 	内容ID
    /**
     * Unlike the report requests, contentType is an int here, so it defaults to 0 rather than
     * null.
     */
    public int contentType;                     // 内容类型
    public String matchId;
    
    
    @Override
    public String getAction() {
        return UrlConfig.weChatSharePath;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return ShareContentPathResult.class;
    }
    
    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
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
