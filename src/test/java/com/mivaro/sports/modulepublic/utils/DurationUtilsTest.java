/*
 * Pure JVM tests of DurationUtils: seconds as a play length, a publish time against the device
 * clock, and match times against a server time string the caller passes in.
 */
package com.mivaro.sports.modulepublic.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Play lengths, publish times relative to now, and match days relative to the server's time. */
public class DurationUtilsTest {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void lengthsUnderAnHourHaveNoHours() {
        // Minutes are zero-padded and hours are not: 3601 s is 1 h 0 min 1 s. A negative count and
        // text that is not a number both give 00:00.
        assertEquals("00:59", DurationUtils.formatDuration(59));
        assertEquals("59:59", DurationUtils.formatDuration(3599));
        assertEquals("1:00:01", DurationUtils.formatDuration(3601));
        assertEquals("00:00", DurationUtils.formatDuration(-5));
        assertEquals("02:05", DurationUtils.formatDuration("125"));
        assertEquals("00:00", DurationUtils.formatDuration("abc"));
    }

    @Test
    public void recentPublishTimesAreWrittenRelativeToNow() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DurationUtils.formatTime(now - 10 * 1000L));
        // The extra second keeps the gap just over five minutes, clear of the boundary.
        assertEquals("5分钟前", DurationUtils.formatTime(now - 5 * MINUTE - 1000L));
    }

    @Test
    public void matchDaysAreSeenFromTheServerTime() {
        String server = "2018-06-14 12:00:00";
        assertEquals("今天 20:00", DurationUtils.formatMatchDate("2018-06-14 20:00:00", server));
        assertEquals("明天 03:00", DurationUtils.formatMatchDate("2018-06-15 03:00:00", server));
        assertEquals("06-20 18:30", DurationUtils.formatMatchDate("2018-06-20 18:30:00", server));
        // Seen from the server time, a match two days and an hour later counts in days, one eight
        // hours later in hours, and one already past gives the empty string.
        assertEquals("2天后", DurationUtils.getCountdown("2018-06-16 13:00:00", server));
        assertEquals("8小时后", DurationUtils.getCountdown("2018-06-14 20:00:00", server));
        assertEquals("", DurationUtils.getCountdown("2018-06-14 11:00:00", server));
    }
}
