package com.mivaro.sports.modulepublic.utils;

/**
 * The content-type code that the comment, praise and collect services take: the page types of video
 * contents ("4", "5", "9", "16", "19", "21", "103") go as "2", those of articles and pictures ("1",
 * "2", "3", "8", "10") as "1"; any other code is sent as it is.
 */
public class ContentTypeUtils {

    /**
     * Null stays null. Codes are compared as exact strings, so " 4" or "04" pass through
     * unchanged.
     */
    public static String toServerType(String type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "4":
            case "5":
            case "9":
            case "16":
            case "19":
            case "21":
            case "103":
                return "2";
            case "1":
            case "2":
            case "3":
            case "8":
            case "10":
                return "1";
            default:
                return type;
        }
    }
}
