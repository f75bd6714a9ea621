package com.mivaro.sports.modulepublic.bean;

import com.android.volley.request.BaseResult;

import java.io.Serializable;

public class DeviceFingerprintResult extends BaseResult implements Serializable {
    public boolean success;
    public String key;
}
