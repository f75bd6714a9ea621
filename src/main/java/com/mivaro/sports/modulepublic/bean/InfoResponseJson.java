package com.mivaro.sports.modulepublic.bean;

import com.android.volley.request.BaseResult;

import java.io.Serializable;

/** Base of the feed page answers: retCode "0" is success, retCode "5007" means no new data. */
public class InfoResponseJson extends BaseResult implements Serializable {

    public boolean isSuccess() {
        // The constant comes first, so a null retCode gives false rather than an exception.
        return "0".equals(retCode);
    }

    public boolean hasNoNewData() {
        return "5007".equals(retCode);
    }

    @Override
    public String toString() {
        return "InfoResponseJson{retCode=" + retCode + ", retMsg=" + retMsg + "}";
    }
}
