/*
 * Passes debug and error messages straight to android.util.Log under the caller's tag.
 */
package com.ralranix.ride.util;

import android.util.Log;

/**
 * 日志输出
 */
public class XLogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
