package com.mivaro.infoa.info_detail.utils;

import android.text.TextUtils;

import com.mivaro.infoa.info_utils.InfoCommonUtil;

import java.util.Collection;

/**
 * The comment count as shown on the detail pages, and the empty checks those pages make on
 * comment lists, image lists and texts.
 */
public class CommentCountFormatter {

    /**
     * 0 shows "0"; up to 9999 the number, then "1.2万" and from 100000 "10万+".
     */
    public static String format(int count) {
        // The "0" passed here is the text shown for a zero count.
        return InfoCommonUtil.formatLikeCount(count, "0");
    }

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Unlike isNotEmpty, whitespace alone counts as no text: " " gives false here but true there.
     */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
