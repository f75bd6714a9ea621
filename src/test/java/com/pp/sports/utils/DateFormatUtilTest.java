/*
 * Pure JVM tests of DateFormatUtil with the DateStyle patterns in the default time zone:
 * formatting a time, parsing a string back, converting a day string from one style to another and
 * naming its weekday.
 */
package com.pp.sports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

/** The patterns of DateStyle, both ways, and the weekday of a day. */
public class DateFormatUtilTest {

    /**
     * The month is 1-based here and shifted to Calendar's 0-based month; clear() first zeroes
     * seconds and milliseconds, so the result equals the parse of a string ending in :00.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void formatsAndParsesEachStyle() {
        long time = at(2018, 6, 14, 23, 5);
        assertEquals("2018-06-14 23:05:00", DateFormatUtil.formatTime(time));
        assertEquals("20180614", DateFormatUtil.format(time, DateStyle.YYYYMMDD));
        assertEquals("06月14日", DateFormatUtil.format(new Date(time), DateStyle.MM_DD_CN));
        assertEquals("23:05", DateFormatUtil.formatClock(time));
        assertEquals(time, DateFormatUtil.stringToDate("2018-06-14 23:05:00").getTime());
    }

    @Test
    public void convertsADayAndNamesItsWeekday() {
        assertEquals("2018年06月14日", DateFormatUtil.convert("20180614", DateStyle.YYYY_MM_DD_CN));
        assertEquals("星期四", DateFormatUtil.getWeek("20180614").getChineseName());
        assertEquals("星期日", DateFormatUtil.getWeek("2018-06-17 08:00:00").getChineseName());
    }

    /**
     * Text in another pattern and the empty string both come back as null rather than throwing.
     */
    @Test
    public void unreadableTimesGiveNoDate() {
        assertNull(DateFormatUtil.parseDate("14/06/2018"));
        assertNull(DateFormatUtil.parse("", DateStyle.YYYY_MM_DD_HH_MM_SS));
    }
}
