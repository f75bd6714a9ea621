/*
 * Colours keyword matches in search result text with ForegroundColorSpans. The array overload and
 * the keyword-less overload both end in the list version, which returns the text unchanged when
 * there are no keywords.
 */
package com.mivaro.sports.modulepublic.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 搜索结果的关键字高亮，以及列表里用到的空串判断和开赛时间格式化。
 */
public class KeywordHighlighter {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 将文本中出现的每个关键字（不区分大小写）标为指定颜色。
     */
    public static SpannableStringBuilder highlight(String text, List<String> kws, int color) {
        // Null or empty text gives an empty builder, not null.
        if (isEmpty(text)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        if (kws == null) {
            return span;
        }
        // Text and keyword are both lower-cased so that matching ignores case, while the spans are
        // set on the original text.
        String lower = text.toLowerCase(Locale.getDefault());
        for (String kw : kws) {
            if (isEmpty(kw)) {
                continue;
            }
            String k = kw.toLowerCase(Locale.getDefault());
            // The search resumes after each match, so matches of one keyword never overlap; "aa"
            // in "aaa" colours only the first two letters.
            for (int i = lower.indexOf(k); i >= 0; i = lower.indexOf(k, i + k.length())) {
                span.setSpan(new ForegroundColorSpan(color), i, i + k.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * 没有关键字时（如信息流里的广告标题）原样返回文本。
     */
    public static SpannableStringBuilder highlight(String text) {
        return highlight(text, (List<String>) null, 0);
    }

    public static SpannableStringBuilder highlight(String text, String[] kws, int color) {
        return highlight(text, kws == null ? null : Arrays.asList(kws), color);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 形式的开赛时间显示为 "MM-dd HH:mm"；无法解析时原样返回。
     */
    public static String formatMatchTime(String time) {
        try {
            // Text that does not begin with the full pattern comes back unchanged.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
