/*
 * Converts between epoch milliseconds and date strings, and between milliseconds and hours. Each
 * format pattern has a static SimpleDateFormat that is created on first use and then reused. All
 * of them use the default time zone and locale.
 */
package com.jaltato.lexingcar.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static SimpleDateFormat sTime;
    public static SimpleDateFormat sTime2;
    public static SimpleDateFormat sDate;
    private static SimpleDateFormat sDateMinute;
    public static SimpleDateFormat sHHmm;

    // 时间戳转 时间
    public static String timeStamp2Date(long timeStamp) {
        if (sDate == null) {
            sDate = new SimpleDateFormat("yyyy-MM-dd");
        }
        return sDate.format(timeStamp);
    }

    // 时间戳转 时间
    public static String timeStamp3Date(long timeStamp) {
        if (sDateMinute == null) {
            sDateMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return sDateMinute.format(timeStamp);
    }

    // 时间戳转时分
    public static String timeStamp2Time(long timeStamp) {
        if (sHHmm == null) {
            sHHmm = new SimpleDateFormat("HH:mm");
        }
        return sHHmm.format(timeStamp);
    }

    // 时间date to 时间戳
    public static long date2TimeStamp(String timeStamp) {
        if (sTime == null) sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date formatDate = null;
        try {
            formatDate = sTime.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatDate == null ? 0 : formatDate.getTime();
    }

    public static long dateToTimeStamp(String timeStamp) {
        // Single-letter fields accept values without zero padding, such as "9:7" for the time. As
        // in date2TimeStamp, a parse failure returns 0.
        if (sTime2 == null) sTime2 = new SimpleDateFormat("yyyy-M-d H:m");

        Date formatDate = null;
        try {
            formatDate = sTime2.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatDate == null ? 0 : formatDate.getTime();
    }

    // 毫秒转小时, 保留两位小数
    public static String timeStamp2HourAndMinute(long time) {
        if (time <= 0) {
            return "0.0";
        }
        try {
            double hour = time / 3600000.00D;
            // Very small values print in exponent form, such as "1.0E-4" for 360 ms. BigDecimal
            // still parses this, so the result is "0.00".
            String pri = hour + "";
            BigDecimal bd = new BigDecimal(pri);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            String news = bd + "";
            return news;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0";
    }
}
