// Stand-in for com.andview:refreshview's Utils (library not served): fills a format string, as the headers' "n minutes ago" text.
package com.andview.refreshview.utils;

public class Utils {

    public static String format(String str, Object... args) {
        return String.format(str, args);
    }
}
