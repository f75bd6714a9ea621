package com.mivaro.sports.modulepublic.bean;

import com.android.volley.request.BaseResult;

import java.io.Serializable;

/** Whether the user has collected a content: data.flag "1" is collected. */
public class QryCollectStatusResult extends BaseResult implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Compare as text with "1". The flag is not a boolean.
         */
        public String flag;
    }
}
