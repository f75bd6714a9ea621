/*
 * Routes ad exposure and click tracking URLs either to a third-party measurement SDK or to a plain
 * asynchronous GET through HttpManager. A URL string may hold several addresses joined by '|', and
 * expose and click split it and handle each address on its own. The caller's param picks the
 * route. When it equals one of the two domain constants, addresses containing the matching
 * platform name go to that SDK (AdmasterSdk or MZMonitor) and the rest are fetched directly. An
 * empty or unknown param sends every address by GET. init and terminate start and stop the
 * AdMaster SDK, and the static enabled flag gates all four public methods.
 */
package com.mivaro.infoa.utils;

import android.content.Context;
import android.text.TextUtils;

import com.admaster.sdk.api.AdmasterSdk;
import com.mivaro.infoa.http.HttpManager;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分发监测到合作方平台或自行检测
 */

public class AdMonitor {
    /**
     * 合作方平台:admaster,用于匹配
     */
    public static final String ADMASTER_DOMAIN_REGEX = "(admaster)\\.com";
    /**
     * Substring searched for in each address on the AdMaster route; only addresses containing it
     * are passed to AdmasterSdk, and the others are fetched by GET.
     */
    public static final String ADMASTER = "admaster";
    /**
     * 合作方平台:miaozhen,用于匹配
     */
    public static final String MIAOZHEN_DOMAIN_REGEX = "(miaozhen)\\.com";
    /**
     * Substring looked for in each URL to send it through the Miaozhen MZMonitor SDK.
     */
    public static final String MIAOZHEN = "miaozhen";
    /**
     * admaster配置文件
     */
    private static final String CONFIG_URL = "http://ads.adconfig.example/mma/sdkconfig.xml";
    private static final String EMPTY_STRING = "";
    /**
     * Checked first by init, terminate, expose and click; when false, each of them returns without
     * touching an SDK or the network.
     */
    private static boolean enabled = true;

    /**
     * Hands the AdMaster SDK the location of its configuration file, CONFIG_URL; does nothing
     * while enabled is false.
     */
    public static void init(Context context) {
        if (enabled) {
            AdmasterSdk.init(context, CONFIG_URL);
        }
    }

    /**
     * Shuts the AdMaster SDK down, as the counterpart of init; does nothing while enabled is
     * false.
     */
    public static void terminate() {
        if (enabled) {
            AdmasterSdk.terminateSDK();
        }
    }

    /**
     * 分发展现监测链接,支持多条展现监测地址
     *
     * @param param   判断是admaster还是miazhen
     */
    public static void expose(Context context, String urls, String param) {
        // A null or empty urls ends the call before any routing, so the later isEmpty(urls) checks
        // inside the branches always pass.
        if (!enabled) {
            return;
        } else if (TextUtils.isEmpty(urls)) {
            return;
        } else {
            // With no param, every address is fetched directly. Example: 'a|b' splits to ['a','b']
            // and each gets its own getAsync; String.split drops trailing empty pieces, so 'a|'
            // yields just ['a'].
            if (TextUtils.isEmpty(param)) {
                if (!TextUtils.isEmpty(urls)) {
                    if (urls.contains("|")) {
                        String[] splitdata = urls.split("\\|");
                        for (int da = 0; da < splitdata.length; da++) {
                            HttpManager.getInstance(null).getAsync(splitdata[da]);
                        }
                    } else {
                        HttpManager.getInstance(null).getAsync(urls);
                    }
                }
            } else if (param.equals(ADMASTER_DOMAIN_REGEX)) {
                //上报给admaster，其他数据请求地址
                if (urls.contains("|")) {
                    // param is matched with equals against the literal text of
                    // ADMASTER_DOMAIN_REGEX, not used as a pattern, so the caller must pass that
                    // exact constant. Each piece is checked separately, and a failure in the SDK
                    // call is only logged, with no fallback request.
                    String[] splitdata = urls.split("\\|");
                    for (int da = 0; da < splitdata.length; da++) {
                        try {
                            if (splitdata[da].contains(ADMASTER)) {
                                AdmasterSdk.onExpose(splitdata[da]);
                            } else {
                                HttpManager.getInstance(null).getAsync(splitdata[da]);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Without '|' the whole string is treated as a single address and routed by
                    // the same substring test.
                    if (urls.contains(ADMASTER)) {
                        try {
                            AdmasterSdk.onExpose(urls);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        HttpManager.getInstance(null).getAsync(urls);
                    }
                }
            } else if (param.equals(MIAOZHEN_DOMAIN_REGEX)) {
                //上报给miaozhen,其他数据请求地址
                if (urls.contains("|")) {
                    // Same split as the AdMaster route, but if MZMonitor.adTrack throws, the catch
                    // falls back to a direct GET of that same piece, so the piece is still
                    // reported when the SDK call fails.
                    String[] splitdata = urls.split("\\|");
                    for (int da = 0; da < splitdata.length; da++) {
                        try {
                            if (splitdata[da].contains(MIAOZHEN)) {
                                com.miaozhen.mzmonitor.MZMonitor.adTrack(context, splitdata[da]);
                            } else {
                                HttpManager.getInstance(null).getAsync(splitdata[da]);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            HttpManager.getInstance(null).getAsync(splitdata[da]);
                        }
                    }
                } else {
                    if (urls.contains(MIAOZHEN)) {
                        try {
                            com.miaozhen.mzmonitor.MZMonitor.adTrack(context, urls);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            HttpManager.getInstance(null).getAsync(urls);
                        }
                    } else {
                        HttpManager.getInstance(null).getAsync(urls);
                    }
                }
            } else {
                // Any param that matches neither constant behaves exactly like an empty one: every
                // address is fetched directly.
                if (!TextUtils.isEmpty(urls)) {
                    if (urls.contains("|")) {
                        String[] splitdata = urls.split("\\|");
                        for (int da = 0; da < splitdata.length; da++) {
                            HttpManager.getInstance(null).getAsync(splitdata[da]);
                        }
                    } else {
                        HttpManager.getInstance(null).getAsync(urls);
                    }
                }
            }
        }
    }

    /**
     * 上报
     */
    private static void requestUrl(String address) {
        // Opens a connection to address with caching off and redirects followed, then disconnects
        // in finally; the response body is never read and any error is only logged.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            if (conn != null) {
                conn.setUseCaches(false);
                conn.setInstanceFollowRedirects(true);
                conn.connect();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 分发点击监测链接
     *
     * @param param   判断是admaster还是miazhen
     */
    public static void click(Context context, String urls, String param) {
        // Mirrors expose, using the SDK click calls instead of the exposure ones; the empty-urls,
        // empty-param and unknown-param handling is identical.
        if (!enabled) {
            return;
        } else if (TextUtils.isEmpty(urls)) {
            return;
        } else {
            if (TextUtils.isEmpty(param)) {
                if (!TextUtils.isEmpty(urls)) {
                    if (urls.contains("|")) {
                        String[] splitdata = urls.split("\\|");
                        for (int da = 0; da < splitdata.length; da++) {
                            HttpManager.getInstance(null).getAsync(splitdata[da]);
                        }
                    } else {
                        HttpManager.getInstance(null).getAsync(urls);
                    }
                }
            } else if (param.equals(ADMASTER_DOMAIN_REGEX)) {
                if (urls.contains("|")) {
                    String[] splitdata = urls.split("\\|");
                    // Here the try wraps the whole loop, so if AdmasterSdk.onClick throws on one
                    // piece, the pieces after it are neither sent to the SDK nor fetched; in
                    // expose each piece has its own try.
                    try {
                        for (int da = 0; da < splitdata.length; da++) {
                            if (splitdata[da].contains(ADMASTER)) {
                                AdmasterSdk.onClick(splitdata[da]);
                            } else {
                                HttpManager.getInstance(null).getAsync(splitdata[da]);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    if (urls.contains(ADMASTER)) {
                        try {
                            AdmasterSdk.onClick(urls);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        HttpManager.getInstance(null).getAsync(urls);
                    }
                }
            } else if (param.equals(MIAOZHEN_DOMAIN_REGEX)) {
                if (urls.contains("|")) {
                    String[] splitdata = urls.split("\\|");
                    for (int da = 0; da < splitdata.length; da++) {
                        try {
                            if (splitdata[da].contains(MIAOZHEN)) {
                                com.miaozhen.mzmonitor.MZMonitor.adTrack(context, splitdata[da]);
                            } else {
                                HttpManager.getInstance(null).getAsync(splitdata[da]);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            HttpManager.getInstance(null).getAsync(splitdata[da]);
                        }
                    }
                } else {
                    // The try covers both branches, so a failure in either the SDK call or the
                    // direct GET ends in one more direct GET of urls.
                    try {
                        if (urls.contains(MIAOZHEN)) {
                            com.miaozhen.mzmonitor.MZMonitor.adTrack(context, urls);
                        } else {
                            HttpManager.getInstance(null).getAsync(urls);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        HttpManager.getInstance(null).getAsync(urls);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(urls)) {
                    if (urls.contains("|")) {
                        String[] splitdata = urls.split("\\|");
                        for (int da = 0; da < splitdata.length; da++) {
                            HttpManager.getInstance(null).getAsync(splitdata[da]);
                        }
                    } else {
                        HttpManager.getInstance(null).getAsync(urls);
                    }
                }
            }
        }
    }
}
