package com.jaltato.lexingcar.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeTool {

    /**
     * The current local time as {year, month (1..12), day, hour (0..23), minute, second}.
     */
    public static int[] getTimeYMR() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1: March gives 3.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    /**
     * The day of the timestamp as "yyyy-MM-dd" (safe in file names, so the log file changes once a
     * day). A new formatter per call, because the logger calls this from its own thread.
     */
    public static String timestampTormat5(long timeStamp) {
        // Default locale and time zone, so the day boundary follows the device clock.
        return new SimpleDateFormat("yyyy-MM-dd").format(timeStamp);
    }
}
