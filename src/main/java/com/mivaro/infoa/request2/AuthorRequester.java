/*
 * Sends author-attachment requests for the current user. Each method puts authorId into a map and
 * posts it to a UrlConfig url with user parameters appended. The reply goes to the caller's
 * HttpCallback.
 */
package com.mivaro.infoa.request2;

import com.zalnera.module.login.utils.RequestHelper.HttpCallback;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.http.RequestHelper;

import java.util.HashMap;

public class AuthorRequester {
    public static void requestAuthor(HttpCallback httpCallback, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("authorId", str);
        RequestHelper.postRequest(RequestHelper.appendUserParams(UrlConfig.userIsAttachedToAuthorUrl), hashMap, httpCallback);
    }

    public static void requestAuthorWithFlag(HttpCallback httpCallback, String str, boolean z) {
        HashMap hashMap = new HashMap();
        hashMap.put("authorId", str);
        // String.valueOf turns the boolean into the text true or false, because the map carries
        // only strings.
        hashMap.put("flag", String.valueOf(z));
        RequestHelper.postRequest(RequestHelper.appendUserParams(UrlConfig.alterUserAttachedAuthorUrl), hashMap, httpCallback);
    }
}
