package com.alterel.base.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The process's uncaught-exception handler: it writes each crash, with the collected device and
 * app information, to a file in the log directory that LogActivity lists, then hands the
 * exception on to the handler that was installed before it.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final CrashReporter instance = new CrashReporter();

    static boolean initialized = false;
    static String reportInfo = "";
    static String extraInfo = "";
    static int appFlags = 0;
    static String sdkVersion = "";
    static Thread.UncaughtExceptionHandler defaultHandler = null;

    /** Set by AppInitializer. */
    static Context context = null;

    /** Work to run once in the background after start-up (StartupTask). */
    static final List<Runnable> startupTasks = new ArrayList<Runnable>();

    private final CrashConfig config = new CrashConfig(CrashHandlerSDK.INSTANCE);

    public static CrashReporter getInstance() {
        return instance;
    }

    public static CrashConfig getConfig() {
        return instance.config;
    }

    public static synchronized void register(Runnable task) {
        startupTasks.add(task);
    }

    /**
     * The crash logs live in "crash" under the configured save path.
     */
    public static String getLogPath() {
        return new File(getConfig().getFileSavePath(), "crash").getAbsolutePath();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            writeLog("crash", thread.getName(), ex);
        } catch (Exception e) {
            // The original handler still runs below.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Writes one log file, named by its kind and time, e.g. "crash_20240101_120000_123.log".
     */
    final File writeLog(String kind, String threadName, Throwable ex) throws Exception {
        File dir = new File(getLogPath());
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, kind + "_" + time + ".log");
        PrintWriter out = new PrintWriter(new FileWriter(file));
        try {
            out.println("thread: " + threadName);
            out.println("sdk: " + sdkVersion + " flags: " + appFlags);
            // Collected again here, so that settings made after init are in the log.
            out.println(context != null ? CrashConfig.collectInfo(context) : reportInfo);
            if (ex != null) {
                ex.printStackTrace(out);
            }
        } finally {
            out.close();
        }
        return file;
    }
}
