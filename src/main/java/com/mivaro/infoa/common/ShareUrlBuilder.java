package com.mivaro.infoa.common;

import com.mivaro.sports.modulepublic.common.Constants;

/**
 * The page address shared for a content: the share page with the content id and its kind
 * (news, video, images, video_collection, daily, program, short_video).
 */
public class ShareUrlBuilder {

    public static String build(String type, String id) {
        // For example, type news and id 123 give the prefix followed by 123&type=news. Neither
        // part is escaped.
        return Constants.SHARE_URL_PREFIX + id + "&type=" + type;
    }
}
