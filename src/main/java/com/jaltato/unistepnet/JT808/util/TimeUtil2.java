/*
 * Static helpers that format java.sql timestamps and dates as text, build or parse them from
 * fields or strings, give the current time and set the device clock.
 */
package com.jaltato.unistepnet.JT808.util;

import android.os.SystemClock;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class TimeUtil2 {

    public static final int ONE_MILLION = 1000000;
    /**
     * A speed in metres per second times this gives km/h, e.g. 10 m/s gives 36 km/h.
     */
    public static final double MPS_TO_KMH = 3.6;// 米/秒转公里/小时

    /**
     * 格式化时间[到分]
     */
    public static String formatMinute(Timestamp time) {
        // A new formatter is built on every call, with the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
    }

    /**
     * 格式化时间[到秒]
     */
    public static String formatSecond(Timestamp time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    /**
     * 格式化时间[到天]
     */
    public static String formatDay(Timestamp time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    /**
     * 创建Timestamp对象
     */
    public static Timestamp createTimestamp(int year, int month, int day,
                                            int hour, int minute, int second, int nanos) {
        // The legacy constructor takes years since 1900 and a zero-based month, so callers pass
        // the calendar year and a month from 1 to 12; month 1 becomes 0.
        return new Timestamp(year - 1900, month - 1, day, hour, minute, second,
                nanos);
    }

    /**
     * 创建Timestamp对象
     */
    public static Timestamp parseTimestamp(String time) {
        // Expects yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws IllegalArgumentException for any other
        // form.
        return Timestamp.valueOf(time);
    }

    /**
     * 创建Date对象
     */
    public static Date createDate(int year, int month, int day) {
        return new Date(year - 1900, month - 1, day);
    }

    /**
     * 创建Date对象
     */
    public static Date parseDate(String time) {
        return Date.valueOf(time);
    }

    /**
     * 格式化时间
     */
    public static String formatSqlDate(Date time) {
        // A Date from parseDate or createDate holds midnight, so the time part prints as 00:00:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * 设置时间(仅限2038年之前时间)
     * @param time 毫秒时间
     */
    public static void setSystemTime(long time) {
        // The clock is set only while the time in seconds stays below Integer.MAX_VALUE; a larger
        // time is skipped with no error.
        if ((time / 1000) < Integer.MAX_VALUE) {
            SystemClock.setCurrentTimeMillis(time);
        }
    }
}
