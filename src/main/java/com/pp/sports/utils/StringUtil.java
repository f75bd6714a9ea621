package com.pp.sports.utils;

/** String helpers. */
public class StringUtil {

    /** The number a text id stands for, spaces around it ignored; 0 for none. */
    public static int format(String value) {
        return NumberUtils.toInt(value);
    }

    public static boolean isEmpty(String value) {
        // Only null or "" count as empty; " " does not.
        return value == null || value.length() == 0;
    }
}
