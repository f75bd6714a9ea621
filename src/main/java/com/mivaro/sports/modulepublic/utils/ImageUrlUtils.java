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
        return url + (url.contains("?") ? "&" : "?") + "format=" + format;
    }

    public static String appendImageParam(String url, String format) {
        return appendFormat(url, format);
    }

    public static String appendSize(String url, String format) {
        return appendFormat(url, format);
    }

    public static String buildImageUrl(String url, String format) {
        return appendFormat(url, format);
    }

    public static String buildUrl(String url, String format) {
        return appendFormat(url, format);
    }

    /** The text as it is, or the fallback when empty (counts with "0", pictures with ""). */
    public static String formatUrl(String url, String format) {
        return defaultIfEmpty(url, format);
    }

    public static String getResizedUrl(String url, String format) {
        return appendFormat(url, format);
    }

    public static String getSizedImageUrl(String url, String format) {
        return appendFormat(url, format);
    }

    public static String getSizedUrl(String url, String format) {
        return appendFormat(url, format);
    }

    public static String resizeUrl(String url, String format) {
        return appendFormat(url, format);
    }

    public static String withSize(String url, String format) {
        return appendFormat(url, format);
    }

    public static String defaultIfEmpty(String url, String defaultUrl) {
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }
}
