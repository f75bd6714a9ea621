/*
 * Describes a GET with no parameters of its own to the client host's home tabs action; the answer
 * is parsed as InfoCustomChannelListJson.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/** Asks for the channel tabs of the home page. */
public class HomeTabsParam extends JGetParams {

    @Override
    public String getAction() {
        return "/client/homeTabs.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoCustomChannelListJson.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
