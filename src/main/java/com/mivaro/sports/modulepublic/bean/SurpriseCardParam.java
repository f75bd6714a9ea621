/*
 * Describes the star card request for a reading task. The fields identify the device, the source
 * string and the task type. The overrides send the request to the surprise card path on the client
 * host and parse the answer as SurpriseCardResult.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/** Asks for the star card of a reading task. */
public class SurpriseCardParam extends JPostParams {
    public String deviceId;
    public String deviceToken;
    public String srcStr;
    public String taskType;

    @Override
    public String getAction() {
        return "/client/surpriseCard.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return SurpriseCardResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
