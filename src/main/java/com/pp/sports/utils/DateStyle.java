/*
 * Names the SimpleDateFormat patterns DateFormatUtil formats and parses with; getValue gives the
 * pattern text.
 */
package com.pp.sports.utils;

/** Date patterns used with {@link DateFormatUtil}. */
public enum DateStyle {
    /**
     * Also the first pattern DateFormatUtil tries when it reads a date of unknown form.
     */
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYYMMDD("yyyyMMdd"),
    YYYY_MM_DD_CN("yyyy年MM月dd日"),
    MM_DD("MM-dd"),
    MM_DD_CN("MM月dd日"),
    HH_MM("HH:mm");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
