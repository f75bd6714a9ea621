/*
 * Fetches detail data for one video. A parameter map is filled with the video id, fixed format and
 * version values, the user's ppi from PPUserAccessManager and the app version. It is then passed
 * with UrlConfig.detailApiPath to DataLoader.loadData, which parses the reply into the caller's
 * class.
 */
package com.mivaro.infoa.request2;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.LogUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.util.HashMap;

public class MipVideoRealDataRequester {
    private static final String appIdKey = "appid";
    private static final String appPlatformKey = "appplt";
    private static final String appverKey = "appver";
    private static final String authKey = "auth";
    private static final String cKey = "c";
    private static final String formatKey = "format";
    private static final String ppiKey = "ppi";
    private static final String sKey = "s";
    private static final String userLevelKey = "userLevel";
    private static final String verKey = "ver";
    private static final String vidKey = "vid";

    /**
     * Returns whatever DataLoader parses into cls. start and count are sent, as s and c, only when
     * non-empty, per KeywordHighlighter.isEmpty.
     */
    public static Object requestMipVideoRealData(String videoId, String start, String count, Class<? extends IResult> cls) {
        LogUtils.debug("MipVideoSRealDataRequester", "requestMipVideoSRealData");
        HashMap hashMap = new HashMap();
        hashMap.put("vid", videoId);
        hashMap.put("auth", "YOUR_AUTH_KEY");
        hashMap.put("format", "json");
        hashMap.put("userLevel", "1");
        // getAccess() is dereferenced directly, so a null access object here throws
        // NullPointerException before any request is made.
        hashMap.put("ppi", PPUserAccessManager.getAccess().getPPI());
        hashMap.put("appver", AppUtils.getVersionName());
        hashMap.put("ver", "4");
        hashMap.put("appplt", "aph");
        hashMap.put("appid", "YOUR_APP_ID");
        if (!KeywordHighlighter.isEmpty(start)) {
            hashMap.put("s", start);
        }
        if (!KeywordHighlighter.isEmpty(count)) {
            hashMap.put("c", count);
        }
        // The DataLoader result is returned without a check or cast, so callers must test it
        // against cls themselves and handle null.
        return DataLoader.loadData(UrlConfig.detailApiPath, hashMap, cls, false, true);
    }
}
