/*
 * Describes a POST to the client host's device fingerprint action; the answer is parsed into
 * DeviceFingerprintResult.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/** Asks for the device fingerprint key; odin is made of the three ids. */
public class DeviceFingerprintParam extends JPostParams {
    /**
     * The three ids default to empty strings; odin has no default and stays null until a caller
     * sets it.
     */
    public String imei = "";
    public String androidId = "";
    public String mac = "";
    public String odin;

    @Override
    public String getAction() {
        return "/client/deviceFingerprint.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return DeviceFingerprintResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }
}
