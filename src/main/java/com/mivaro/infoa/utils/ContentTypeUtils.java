package com.mivaro.infoa.utils;

/**
 * Content types as the comment and share requests of the detail pages send them.
 */
public class ContentTypeUtils extends com.mivaro.sports.modulepublic.utils.ContentTypeUtils {

    /**
     * The group the comment service files a content under: "1" for news, pictures and short
     * videos, "2" for video sets and programmes.
     */

    /**
     * The share page takes the content type itself, as a number; none (or not a number) is 0.
     */
    public static int toShareType(String contentType) {
        // Parsed in base 10: "3" gives 3, while null, "", " 3" and "news" all give 0.
        try {
            return Integer.parseInt(contentType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
