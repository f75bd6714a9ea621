/*
 * Parses text to numbers without throwing: null or unparsable input gives the default, which is 0
 * unless one is passed.
 */
package com.pp.sports.utils;

/** Parses numbers from strings; an empty or unparsable string gives 0 (or the given default). */
public class NumberUtils {

    public static int parseIntWithDefault(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // trim lets " 42 " give 42. "4.2" and "3000000000" both throw and give the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String value) {
        return parseIntWithDefault(value, 0);
    }

    public static int toInt(String value) {
        return parseIntWithDefault(value, 0);
    }

    public static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Text such as "1e3" parses to 1000.0.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
