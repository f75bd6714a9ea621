package com.mivaro.sports.modulepublic.utils;

import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.pp.sports.utils.NumberUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Writes play lengths ("mm:ss", "h:mm:ss"), publish times relative to now ("刚刚", "5分钟前",
 * "3小时前", "昨天", "MM-dd", "yyyy-MM-dd") and match start times ("今天 20:00", "明天 20:00", "MM-dd HH:mm").
 * Match times arrive as "yyyy-MM-dd HH:mm:ss" strings.
 */
public class DurationUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** A length in seconds as "mm:ss", or "h:mm:ss" from one hour on; negative lengths count as 0. */
    public static String formatDuration(long seconds) {
        seconds = Math.max(seconds, 0);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // e.g. 3725 s gives "1:02:05" and 125 s gives "02:05"; hours are not zero-padded.
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    public static String formatDuration(String seconds) {
        return formatDuration(NumberUtils.parseLong(seconds));
    }

    /** A publish time in ms relative to now. */
    public static String formatTime(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A time in the future gives a negative difference and also reads as "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Hours are counted only for today's calendar day. An earlier day less than 24 hours ago
        // goes on to the yesterday check.
        if (diff < DAY && isSameDay(now, time)) {
            return diff / HOUR + "小时前";
        }
        // Stepping back one day from now compares calendar days, so any time yesterday reads "昨天"
        // whatever its hour.
        if (isSameDay(now - DAY, time)) {
            return "昨天";
        }
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return DateFormatUtil.format(time, DateStyle.MM_DD);
        }
        // The first ten characters of the full pattern are the date part, "yyyy-MM-dd".
        return DateFormatUtil.format(new Date(time), DateStyle.YYYY_MM_DD_HH_MM_SS).substring(0, 10);
    }

    public static String formatTime(String time) {
        return formatTime(toMillis(time));
    }

    /** Match day and clock, "MM-dd HH:mm". */
    public static String formatDate(long time) {
        return DateFormatUtil.format(time, DateStyle.MM_DD) + " " + DateFormatUtil.format(time, DateStyle.HH_MM);
    }

    public static String formatDate(String time) {
        return formatDate(toMillis(time));
    }

    /** "今天 HH:mm" or "明天 HH:mm" as seen from the server's current time, else "MM-dd HH:mm". */
    public static String formatMatchDate(String startTime, String serverCurrentTime) {
        long start = toMillis(startTime);
        // A null or empty server time falls back to the device clock.
        long now = serverCurrentTime == null || serverCurrentTime.length() == 0 ? System.currentTimeMillis() : toMillis(serverCurrentTime);
        String clock = DateFormatUtil.format(start, DateStyle.HH_MM);
        if (isSameDay(now, start)) {
            return "今天 " + clock;
        }
        // One day after now selects tomorrow's calendar day.
        if (isSameDay(now + DAY, start)) {
            return "明天 " + clock;
        }
        return formatDate(start);
    }

    /** Time left until the start: "x天后", "x小时后", "x分钟后", or "" once started. */
    public static String getCountdown(String startTime, String serverCurrentTime) {
        // Unlike formatMatchDate, a null or unparsable server time is read as 0 here, not as the
        // device clock.
        long left = toMillis(startTime) - toMillis(serverCurrentTime);
        if (left <= 0) {
            return "";
        }
        if (left >= DAY) {
            return left / DAY + "天后";
        }
        if (left >= HOUR) {
            return left / HOUR + "小时后";
        }
        // Less than a minute left still shows "1分钟后"; e.g. 90 s also gives "1分钟后".
        return Math.max(left / MINUTE, 1) + "分钟后";
    }

    /** A time given as ms digits or as "yyyy-MM-dd HH:mm:ss"; anything else is 0. */
    private static long toMillis(String time) {
        if (time == null) {
            return 0;
        }
        // Any digit string, however short, is taken as epoch milliseconds.
        if (ListUtils.isNumeric(time)) {
            // A digit string beyond the long range throws NumberFormatException here.
            return Long.parseLong(time);
        }
        Date date = DateFormatUtil.parse(time, DateStyle.YYYY_MM_DD_HH_MM_SS);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Compares calendar year and day of year in the device's default time zone.
     */
    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
