/*
 * Routes log messages to android.util.Log, or to an optional CustomLogger, and optionally to a
 * file. Level methods taking content or a Throwable check a per-level allow flag, read the
 * caller's frame off the stack, prefix the message with its class, method and line, and log under
 * customTagPrefix. When isSaveFile_old is on, the d, e, i, v and w variants that take a message
 * also call saveLog. The explicit-tag overloads skip the caller lookup and follow isSaveFile and
 * DebugLog instead. saveLog queues work on the LoggerThread singleton, whose background thread
 * appends lines to time-named files under dir, which initFileLog sets along with the flags.
 */
package com.jaltato.lexingcar.log;

import android.content.Context;
import android.util.Log;

import com.jaltato.lexingcar.utils.TimeTool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LogUtils {
    /**
     * Formats the time at the start of each saved line; in this class it is used only inside tasks
     * run by the logger thread, so it records when a task runs, not when the message was logged.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public static String dir = "/cmdhblog";
    /**
     * Only a starting value: every write task rebuilds this path from dir and the current time
     * before opening the file.
     */
    public static String mSavedPath = LogUtils.dir + "/cmdLog_hebu_app.log";

    /**
     * Ignores caller, so every caller-located message shares one tag; the caller's identity
     * travels in the message text instead.
     */
    public static String generateTag(StackTraceElement caller) {
        return customTagPrefix;
    }

    public static String generateLogPosInfo(StackTraceElement caller, String log) {
        String tag = "<<--%s.%s(L:%d)-->> : %s";
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber(), log);
        return tag;
    }

    /**
     * Index 4 assumes exactly one LogUtils method sits between the located code and this call, as
     * with d, e, logByTag and the others calling it directly; an extra helper layer would report
     * that helper instead.
     */
    public static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4]; //从第四个开始和上面的方法名称一一对应，可自行测试
    }


    /**
     * Uses the app's package name as tag and ignores the allow and save flags, so it always prints
     * and never writes to the file; context must be non-null.
     */
    public static void logByPackage(Context context, String log) { //还可以通过包名打印logcat
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = context.getPackageName();
        String logStr = generateLogPosInfo(caller, log);
        if (customLogger != null) {
            customLogger.d(tag, logStr);
        } else {
            Log.d(tag, logStr);
        }
    }

    public static void logByTag(String tag, String log) {
        StackTraceElement caller = getCallerStackTraceElement();
        String logStr = generateLogPosInfo(caller, log);
        if (customLogger != null) {
            customLogger.d(tag, logStr);
        } else {
            Log.d(tag, logStr);
        }
    }

    //d
    public static void d(String content) {
        if (!allowD) return;
        // Must be called from this method itself; moving it into a shared helper shifts the frame
        // that getCallerStackTraceElement picks.
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);

        if (customLogger != null) {
            customLogger.d(tag, log);
        } else {
            Log.d(tag, log);
        }
        // Only queues the line; the disk write happens later on the logger thread, so this call
        // does not block on I/O.
        if (isSaveFile_old == true) {
            saveLog("d", tag, log, LogUtils.customTagPrefix);
        }
    }

    /**
     * The throwable reaches the console logger only; the queued file line holds the formatted text
     * without the stack trace.
     */
    public static void d(String content, Throwable tr) {
        if (!allowD) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.d(tag, log, tr);
        } else {
            Log.d(tag, log, tr);
        }
        if (isSaveFile_old == true) {
            saveLog("d", tag, log, LogUtils.customTagPrefix);
        }
    }

    //e
    public static void e(String content) {
        if (!allowE) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.e(tag, log);
        } else {
            Log.e(tag, log);
        }
        if (isSaveFile_old == true) {
            saveLog("e", tag, log, LogUtils.customTagPrefix);
        }
    }

    public static void e(String content, Throwable tr) {
        if (!allowE) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.e(tag, log, tr);
        } else {
            Log.e(tag, log, tr);
        }
        if (isSaveFile_old == true) {
            saveLog("e", tag, log, LogUtils.customTagPrefix);
        }
    }

    //i
    public static void i(String content) {
        if (!allowI) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);


        if (customLogger != null) {
            customLogger.i(tag, log);
        } else {
            Log.i(tag, log);
        }
        if (isSaveFile_old == true) {
            saveLog("i", tag, log, LogUtils.customTagPrefix);
        }
    }

    public static void i(String content, Throwable tr) {
        if (!allowI) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.i(tag, log, tr);
        } else {
            Log.i(tag, log, tr);
        }
        if (isSaveFile_old == true) {
            saveLog("i", tag, log, LogUtils.customTagPrefix);
        }
    }

    //v
    public static void v(String content) {
        if (!allowV) return;

        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.v(tag, log);
        } else {
            Log.v(tag, log);
        }
        if (isSaveFile_old == true) {
            saveLog("v", tag, log, LogUtils.customTagPrefix);
        }
    }

    public static void v(String content, Throwable tr) {
        if (!allowV) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.v(tag, log, tr);
        } else {
            Log.v(tag, log, tr);
        }
        if (isSaveFile_old == true) {
            saveLog("v", tag, log, LogUtils.customTagPrefix);
        }
    }

    //w
    public static void w(String content) {
        if (!allowW) return;

        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.w(tag, log);
        } else {
            Log.w(tag, log);
        }
        if (isSaveFile_old == true) {
            saveLog("w", tag, log, LogUtils.customTagPrefix);
        }
    }

    public static void w(String content, Throwable tr) {
        if (!allowW) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.w(tag, log, tr);
        } else {
            Log.w(tag, log, tr);
        }
        if (isSaveFile_old == true) {
            saveLog("w", tag, log, LogUtils.customTagPrefix);
        }
    }

    /**
     * Takes no message, so no caller position is added, and nothing is queued for the file
     * whatever isSaveFile_old holds.
     */
    public static void w(Throwable tr) {
        if (!allowW) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        if (customLogger != null) {
            customLogger.w(tag, tr);
        } else {
            Log.w(tag, tr);
        }
    }

    //wtf
    public static void wtf(String content) {
        // None of the wtf variants queue a file copy, whatever isSaveFile_old holds.
        if (!allowWtf) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.wtf(tag, log);
        } else {
            Log.wtf(tag, log);
        }
    }

    public static void wtf(String content, Throwable tr) {
        if (!allowWtf) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        String log = generateLogPosInfo(caller, content);
        if (customLogger != null) {
            customLogger.wtf(tag, log, tr);
        } else {
            Log.wtf(tag, log, tr);
        }
    }

    public static void wtf(Throwable tr) {
        if (!allowWtf) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        if (customLogger != null) {
            customLogger.wtf(tag, tr);
        } else {
            Log.wtf(tag, tr);
        }
    }

    /**
     * The explicit-tag overloads skip the caller lookup, the allow flags and customLogger. This
     * one prints to logcat only while isSaveFile is on, so before initFileLog it produces no
     * output at all.
     */
    public static void i(String tag, String content) {

        if (isSaveFile == true) {
            Log.i(tag, content);
            saveLog("i", tag, content, LogUtils.customTagPrefix);
        }
    }

    /**
     * Console output follows DebugLog and the file copy follows isSaveFile, each on its own. A
     * call such as d(text, null) does not compile, because both d(String, String) and d(String,
     * Throwable) accept it and neither is more specific.
     */
    public static void d(String tag, String content) {

        if (DebugLog) Log.d(tag, content);
        if (isSaveFile == true) {
            saveLog("d", tag, content, LogUtils.customTagPrefix);
        }
    }

    /**
     * Always prints to logcat, whatever the flags; only the file copy depends on isSaveFile.
     */
    public static void e(String tag, String content) {
        Log.e(tag, content);
        if (isSaveFile == true) {
            saveLog("e", tag, content, LogUtils.customTagPrefix);
        }
    }

    /**
     * Turns on file output for both families of methods and DebugLog. For an external cache
     * directory X/cache, dir becomes X/CmdLog/. mContext must be non-null.
     */
    public static void initFileLog(Context mContext) {
        dir = mContext.getExternalCacheDir().getParent() + "/CmdLog/";

        isSaveFile = true;
        isSaveFile_old = true;
        DebugLog = true;
    }

    public static String customTagPrefix = "HBCar";

    /**
     * Gates the file copy of the explicit-tag methods and the console line of i(tag, content);
     * isSaveFile_old gates the file copy of the caller-located ones.
     */
    public static boolean isSaveFile = false;
    public static boolean isSaveFile_old = false;

    /**
     * When set, it receives the console output of the caller-located methods, logByTag and
     * logByPackage in place of android.util.Log; the explicit-tag methods never use it.
     */
    public static CustomLogger customLogger;

    /**
     * Each flag suppresses its level's caller-located methods entirely, file copy included; the
     * explicit-tag methods ignore these flags.
     */
    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;
    public static boolean allowWtf = true;

    public static boolean DebugLog = false;

    @SuppressWarnings("UnusedDeclaration")
    public LogUtils() {
    }

    /**
     * Mirrors the android.util.Log method shapes this class forwards, so an implementation can
     * reroute or wrap console output.
     */
    public interface CustomLogger {
        void d(String tag, String content);

        void d(String tag, String content, Throwable tr);

        void e(String tag, String content);

        void e(String tag, String content, Throwable tr);

        void i(String tag, String content);

        void i(String tag, String content, Throwable tr);

        void v(String tag, String content);

        void v(String tag, String content, Throwable tr);

        void w(String tag, String content);

        void w(String tag, String content, Throwable tr);

        void w(String tag, Throwable tr);

        void wtf(String tag, String content);

        void wtf(String tag, String content, Throwable tr);

        void wtf(String tag, Throwable tr);
    }

    /**
     * Returns at once; the first call creates the LoggerThread singleton, which starts its
     * background thread.
     */
    public static void saveLog(final String msgType, final String tag, final String msg, final String msgPrefix) {
        LoggerThread.getInstance().write(msgType, tag, msg, msgPrefix); //提交任务
    }

    public static class LoggerThread {
        /**
         * Synchronized because caller threads add while the logger thread removes; adding at the
         * end and removing index 0 keeps lines in submission order.
         */
        public List<Runnable> taskLogList = Collections.synchronizedList(new LinkedList<Runnable>());
        public static LoggerThread instance = null;
        /**
         * Set in initThread and never cleared in this class, so the consumer loop runs for the
         * life of the process.
         */
        public boolean isRunning = false;
        public final Object locker = new Object();

        public LoggerThread() {
            initThread();
        }

        public static LoggerThread getInstance() {
            if (instance == null) {
                instance = new LoggerThread();
            }
            return instance;
        }

        /**
         * Each task recomputes the file name from the current time through
         * TimeTool.timestampTormat5, so output moves to a new file whenever that value changes. It
         * then appends one line such as <time>:d:HBCar:<<--MainActivity.onCreate(L:42)-->> : hi
         * and closes the file; on an IOException the trace is printed and the line is lost.
         */
        public void write(final String msgType, final String tag, final String msg, final String msgPrefix) {
            taskLogList.add(new Runnable() {
                @Override
                public void run() {
                    mSavedPath = dir + "/cmdLog_hebu_" + TimeTool.timestampTormat5(System.currentTimeMillis()) + "_" + ".log";
                    File file = new File(dir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    BufferedWriter bw = null;
                    try {
                        String timestamp = dateFormat.format(System.currentTimeMillis());
                        String content = timestamp + ":" + msgType + ":" + tag + ":" + msg + "\n";
                        bw = new BufferedWriter(new FileWriter(mSavedPath, true));
                        bw.write(content);
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Called after the add so that the woken thread finds the task; because the wait loop
            // checks the list while holding locker, this notify cannot fall between that check and
            // the wait.
            notifyLock();
        }

        /**
         * 线程优先级设置较低,保证操作日志写入的线程为低优先级
         */
        public final void setLowThreadPriority() {
            // Lowers both the process-level priority, 19 being Android's lowest, and the Java
            // priority; any failure is swallowed, so the logger still runs at normal priority.
            try {
                android.os.Process.setThreadPriority(19);
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY); //1
            } catch (Throwable e) {

            }
        }

        public final void initThread() {
            isRunning = true;
            new Thread(new Runnable() {
                public void run() {
                    setLowThreadPriority();
                    while (isRunning) {
                        try {
                            excuteTask(); //不断的轮询查看是否有任务
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "ALLoggerThread_hebu").start();
        }

        /**
         * Each call either runs the oldest task or blocks until the list is non-empty. With three
         * tasks queued, three calls run them in order and the fourth waits; the while loop keeps
         * the thread from resuming with nothing to do.
         */
        public final void excuteTask() throws InterruptedException {
            if (taskLogList.size() > 0) {
                try {
                    // A failing task leaves no trace, because the caught Throwable is dropped
                    // without being printed.
                    taskLogList.remove(0).run(); //任务异常不影响线程继续运行
                } catch (Throwable e) {
                }
            } else {
                // 线程wait
                synchronized (locker) {
                    while (taskLogList.isEmpty()) {
                        locker.wait();
                    }
                }
            }
        }

        /**
         * A single notify is enough because, in this class, only the consumer thread started by
         * initThread waits on locker.
         */
        public final void notifyLock() {
            try {
                synchronized (locker) {
                    locker.notify();
                }
            } catch (Throwable e) {

            }
        }
    }
}
