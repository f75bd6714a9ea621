package com.mivaro.infoa.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of comments and articles as the pages show them: "刚刚" under a minute, "N分钟前" under an
 * hour, "N小时前" under a day, "MM-dd HH:mm" within the year and "yyyy-MM-dd" before it.
 */
public class TimeFormatUtils {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The time comes as "yyyy-MM-dd HH:mm:ss" or as milliseconds; other text is shown as it is.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Text made only of digits is taken as epoch milliseconds, for example "1500000000000".
        if (TextUtils.isDigitsOnly(time)) {
            return formatTime(Long.parseLong(time));
        }
        try {
            // Parsed in the device's default time zone, so the same text gives different instants
            // in different zones.
            return formatTime(new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(time).getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    public static String formatTime(long millis) {
        // A time in the future gives a negative gap, which shows as "刚刚".
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed < 60 * 1000L) {
            return "刚刚";
        } else if (elapsed < 60 * 60 * 1000L) {
            // Whole minutes, rounded down: 119 seconds gives "1分钟前".
            return elapsed / (60 * 1000L) + "分钟前";
        } else if (elapsed < 24 * 60 * 60 * 1000L) {
            return elapsed / (60 * 60 * 1000L) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Only times older than a day get here. Those in the current calendar year keep the month
        // and day; earlier ones show the full date.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(then.getTime());
        }
        return formatDate(then.getTime());
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
