/*
 * Answer of the device fingerprint request: a success flag and the returned key.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.pojos.result.IResult;

import java.io.Serializable;

public class DeviceFingerprintResult extends IResult implements Serializable {
    public boolean success;
    public String key;
}
