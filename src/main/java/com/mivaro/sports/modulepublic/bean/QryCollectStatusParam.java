/*
 * Describes the collect-status request. The fields carry the content and the user, and the three
 * overrides give the path, the class the answer is parsed into (QryCollectStatusResult) and the
 * client host.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/** Asks whether the user has collected a content. */
public class QryCollectStatusParam extends JPostParams {
    public String contentId;
    public String contentType;
    public String token;
    public String username;

    @Override
    public String getAction() {
        return "/client/queryContentCollectStatus.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return QryCollectStatusResult.class;
    }

    @Override
    public String getHost() {
        // clientHost is read on each call, so later requests pick up any new value assigned to
        // CommonUrlConfig.clientHost.
        return CommonUrlConfig.clientHost;
    }
}
