// Stand-in for the video player's parse helper: number parsing that gives 0 for bad input.
package com.zalnera.videoplayer.utils;

public class ParseUtil {
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }
}
