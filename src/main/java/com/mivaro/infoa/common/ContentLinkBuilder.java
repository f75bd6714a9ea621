/*
 * Turns a content type and an id into a page URL string. The type is compared with the constants
 * declared here. Most types add a query to a shared page base URL and end with the id, daily uses
 * its own base URL, and two types build a path that ends in the id plus .html.
 */
package com.mivaro.infoa.common;

import com.mivaro.sports.modulepublic.common.UrlConstants;
import com.mivaro.sports.modulepublic.config.AppConfig;

public class ContentLinkBuilder {


    public static final String NEWS = "news";
    public static final String IMAGES = "images";
    public static final String VIDEO_COLLECTION = "video_collection";
    public static final String VIDEO = "video";
    public static final String TOPIC = "topic";
    public static final String DAILY = "daily";
    public static final String SHORT_VIDEO = "short_video";
    public static final String PROGRAM = "program";

    /**
     * Each equals check is called on the constant, so a null or unknown contentType matches
     * nothing and the result is just contentId; StringBuilder writes a null id as "null". For
     * example, ("news", "42") gives PAGE_URL + "?pageType=news&contentId=42".
     */
    public static String buildContentUrl(String contentType, String contentId) {
        StringBuilder urlBuilder = new StringBuilder();

        if (VIDEO.equals(contentType)) {
            urlBuilder.append(UrlConstants.PAGE_URL + "?pageType=")
                    .append("videonews&contentId=");

        } else if (NEWS.equals(contentType)) {
            urlBuilder.append(UrlConstants.PAGE_URL + "?pageType=")
                    .append("news&contentId=");

        } else if (IMAGES.equals(contentType)) {
            urlBuilder.append(UrlConstants.PAGE_URL + "?pageType=")
                    .append("images&contentId=");

        } else if (VIDEO_COLLECTION.equals(contentType)) {
            // Video collections use pageType=video with a videoId parameter, not contentId.
            urlBuilder.append(UrlConstants.PAGE_URL + "?pageType=")
                    .append("video&videoId=");

        } else if (TOPIC.equals(contentType)) {
            urlBuilder.append(UrlConstants.PAGE_URL + "?pageType=")
                    .append("topic&contentId=");

        } else if (DAILY.equals(contentType)) {
            urlBuilder.append(AppConfig.DAILY_URL + "?contentId=");

        } else if (SHORT_VIDEO.equals(contentType)) {
            // Short video and program return early, skipping the shared append at the end, so that
            // .html can follow the id.
            return urlBuilder.append(UrlConstants.SHORT_VIDEO_URL).toString() + contentId + ".html";

        } else if (PROGRAM.equals(contentType)) {
            return urlBuilder.append(UrlConstants.PROGRAM_URL).toString() + contentId + ".html";

        }
        return urlBuilder.append(contentId).toString();
    }
}
