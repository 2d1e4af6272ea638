package com.jaltato.lexingcar.log;

import android.util.Log;

import com.jaltato.lexingcar.PhoneApplication;

/**
 * Writes an uncaught exception through LogUtils (so to the log file when file logging is on),
 * then hands it on to the handler that was installed before.
 */
public class SystemCrashLog implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "SystemCrashLog";
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private SystemCrashLog(Thread.UncaughtExceptionHandler defaultHandler) {
        mDefaultHandler = defaultHandler;
    }

    public static void init(PhoneApplication application) {
        // init should run once: each call wraps the current handler again, so every crash would be
        // logged once per call.
        Thread.setDefaultUncaughtExceptionHandler(new SystemCrashLog(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The crash is logged first because the previous handler may end the process.
        LogUtils.e(TAG, "---crash in " + thread.getName() + "---" + Log.getStackTraceString(throwable));
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
