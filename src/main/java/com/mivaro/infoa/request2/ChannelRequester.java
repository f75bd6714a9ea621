/*
 * Posts a channelId to the recommended-label url, with user parameters appended, and passes the
 * reply to the caller's callback.
 */
package com.mivaro.infoa.request2;

import android.text.TextUtils;

import com.zalnera.module.login.utils.RequestHelper.HttpCallback;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.http.RequestHelper;

import java.util.HashMap;

public class ChannelRequester {
    public static void requestChannel(String channelId, HttpCallback httpCallback) {
        HashMap hashMap = new HashMap();
        // A null or empty channelId sends nothing, so the callback is never called in that case.
        if (!TextUtils.isEmpty(channelId)) {
            hashMap.put("channelId", channelId);
            RequestHelper.postRequest(RequestHelper.appendUserParams(UrlConfig.recommendedLabelPath), hashMap, httpCallback);
        }
    }
}
