package com.pp.sports.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Formats and parses dates in the patterns of {@link DateStyle}, in the device's time zone. */
public class DateFormatUtil {

    public enum Week {
        /**
         * Order follows Calendar.DAY_OF_WEEK, which starts at SUNDAY = 1, so getWeek indexes with
         * the value minus 1.
         */
        SUNDAY("星期日"), MONDAY("星期一"), TUESDAY("星期二"), WEDNESDAY("星期三"),
        THURSDAY("星期四"), FRIDAY("星期五"), SATURDAY("星期六");

        private final String chineseName;

        Week(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getChineseName() {
            return chineseName;
        }
    }

    private static SimpleDateFormat formatter(String pattern) {
        // A new formatter per call, because SimpleDateFormat keeps parse state and cannot be
        // shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static String format(Date date, DateStyle style) {
        // Null for a null date, so convert gives null for unreadable input where formatDate gives
        // "".
        return date == null ? null : formatter(style.getValue()).format(date);
    }

    public static String format(long time, DateStyle style) {
        return format(new Date(time), style);
    }

    /** A time given as ms digits or as yyyy-MM-dd HH:mm:ss, in {@code style}; "" when unreadable. */
    public static String formatDate(String time, DateStyle style) {
        Date date = toDate(time);
        return date == null ? "" : format(date, style);
    }

    /** Parses a date written in yyyyMMdd, yyyy-MM-dd HH:mm:ss or yyyy-MM-dd and writes it in {@code style}. */
    public static String convert(String date, DateStyle style) {
        return format(parseAny(date), style);
    }

    public static Week getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseAny(date));
        return Week.values()[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date parseAny(String date) {
        // The longest pattern comes first. parse reads only a prefix, so trying yyyy-MM-dd first
        // would accept a full timestamp and drop its time.
        String[] patterns = {DateStyle.YYYY_MM_DD_HH_MM_SS.getValue(), "yyyy-MM-dd", DateStyle.YYYYMMDD.getValue()};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat f = formatter(pattern);
                // Non-lenient, so an out-of-range day or month fails and the next pattern is
                // tried.
                f.setLenient(false);
                return f.parse(date);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** Match day as "MM月dd日". */
    public static String formatDate(long time) {
        return format(time, DateStyle.MM_DD_CN);
    }

    /** Kick-off clock as "HH:mm". */
    public static String formatClock(long time) {
        return format(time, DateStyle.HH_MM);
    }

    /** A match time given as ms digits or as yyyy-MM-dd HH:mm:ss, as "MM月dd日"; "" when unreadable. */
    public static String formatMatchDate(String time) {
        Date date = toDate(time);
        return date == null ? "" : formatDate(date.getTime());
    }

    public static String formatMatchTime(String time) {
        Date date = toDate(time);
        return date == null ? "" : formatClock(date.getTime());
    }

    private static Date toDate(String time) {
        // Any all-digit string counts as ms since the epoch, so yyyyMMdd text never reaches
        // parseAny. More digits than a long holds throws NumberFormatException.
        if (time != null && time.matches("[0-9]+")) {
            return new Date(Long.parseLong(time));
        }
        return parseAny(time);
    }

    public static String formatDateTime(long time) {
        return format(time, DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    /** A time in yyyy-MM-dd HH:mm:ss, the form {@link #stringToDate(String)} reads back. */
    public static String formatTime(long time) {
        return format(time, DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    public static Date parse(String date, DateStyle style) {
        try {
            // Lenient by default, unlike parseAny. Only ParseException is caught.
            return formatter(style.getValue()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String date, DateStyle style) {
        return parse(date, style);
    }

    public static Date parseDate(String date) {
        return parse(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    public static Date stringToDate(String date) {
        return parse(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    public static Date toDate(long time) {
        return new Date(time);
    }
}
