package com.pp.sports.utils;

/** String helpers. */
public class StringUtil {

    /** The trimmed text, or "" for null. */
    public static String format(String value) {
        return value == null ? "" : value.trim();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
