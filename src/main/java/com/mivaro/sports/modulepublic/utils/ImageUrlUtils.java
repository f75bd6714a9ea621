package com.mivaro.sports.modulepublic.utils;

import android.text.TextUtils;

/** Asks the image server for a sized picture by adding a "format" parameter, e.g. "?format=226w_1l". */
public class ImageUrlUtils {

    /** Null gives ""; an empty format leaves the URL as it is; '&' or '?' follows whether a query exists. */
    public static String appendFormat(String url, String format) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            return url;
        }
        // e.g. "a.jpg" with "226w_1l" gives "a.jpg?format=226w_1l". An existing format parameter
        // is not replaced; a second one is added.
        return url + (url.contains("?") ? "&" : "?") + "format=" + format;
    }

    /** The text as it is, or the fallback when empty (counts with "0", pictures with ""). */
    public static String defaultIfEmpty(String url, String defaultUrl) {
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }
}
