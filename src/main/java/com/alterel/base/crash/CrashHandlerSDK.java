/*
 * Holds crash-reporting settings in a single enum instance and installs the crash reporter as the
 * process-wide uncaught exception handler. init first does per-call setup: it registers an init
 * task, records the start time, stores the id and initializes the app. It then checks the static
 * CrashReporter.initialized flag, so handler installation, info collection and the watchdog
 * listener happen only on the first call. The chained setters only store values in package-private
 * fields and return the same instance, so calls such as setVersionCode(3).setProcName(name) can be
 * joined.
 */
package com.alterel.base.crash;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alterel.base.crash.util.InitTimeRecorder;

public enum CrashHandlerSDK {

    INSTANCE;

    String crashId = null;

    /**
     * VersionCode
     */
    int versionCode = -1;

    String channelId = null;

    /**
     * 手机是否有root权限
     */
    boolean mobileRoot = false;

    /**
     * procName
     */
    String procName = "";

    /**
     * IsUIProcess
     */
    boolean isUIProcess = true;

    /**
     * 文件存储具体路径
     */
    String fileSavePath = null;

    /**
     * 日志文件名
     */
    String logFileName = null;

    String logTagName = null;

    /**
     * 数据版本号
     */
    int dataVersionInt = -1;

    public final void init(final Context context, final String crashId) {

        // The registered task gets the application context rather than the context passed in.
        CrashReporter.register(new InitTask(this, context.getApplicationContext()));

        InitTimeRecorder.record(context, System.currentTimeMillis());
        this.setCrashId(crashId);

        CrashReporter reporter = CrashReporter.getInstance();
        Context appContext = context.getApplicationContext();
        AppInitializer.init(appContext);

        // only install the handler once
        if (CrashReporter.initialized) {
            // Later calls still repeat the registration, time recording, id and AppInitializer
            // steps above; only the steps below are skipped.
            return;
        }

        // The flag is set before the try block, so a failure inside it still counts as initialized
        // and no later call retries.
        CrashReporter.initialized = true;
        CrashReporter.reportInfo = "";
        CrashReporter.extraInfo = "";
        CrashReporter.appFlags = 0;

        try {

            CrashReporter.sdkVersion = "101";

            new StartupTask(reporter).execute(new Void[0]);

            // The previous default handler is saved before it is replaced, because it cannot be
            // read back afterwards.
            CrashReporter.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(reporter);

            CrashReporter.extraInfo = CrashConfig.collectInfo(appContext);
            CrashReporter.reportInfo = CrashConfig.collectInfo(appContext);

            ApplicationInfo appInfo = appContext.getApplicationInfo();
            if (appInfo != null) {
                CrashReporter.appFlags = appInfo.flags;
            }
        } catch (Exception localException) {
            // The three strings are reset to empty, while appFlags and a handler that was already
            // installed stay as they are.
            CrashReporter.reportInfo = "";
            CrashReporter.extraInfo = "";
            CrashReporter.sdkVersion = "";
        }

        // This runs after the try block, so the listener is attached on the first call even if the
        // setup above failed.
        com.alterel.base.crash.util.log.Watchdog.getInstance().setListener(new WatchdogListener(reporter));

    }

    public final CrashHandlerSDK setCrashId(String crashId) {
        this.crashId = crashId;
        return this;
    }

    public final CrashHandlerSDK setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public final CrashHandlerSDK setChannelIdString(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public final CrashHandlerSDK isMobileRoot(boolean mobileRoot) {
        this.mobileRoot = mobileRoot;
        return this;
    }

    public final CrashHandlerSDK setProcName(String procName) {
        this.procName = procName;
        return this;
    }

    public final CrashHandlerSDK IsUIProcess(boolean IsUIProcess) {
        this.isUIProcess = IsUIProcess;
        return this;
    }

    public final CrashHandlerSDK setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
        return this;
    }

    public final CrashHandlerSDK setLogFileName(String logFileName) {
        this.logFileName = logFileName;
        return this;
    }

    public final CrashHandlerSDK setLogTagName(String logTagName) {
        this.logTagName = logTagName;
        return this;
    }

    public final CrashHandlerSDK setDataVersionInt(int dataVersionInt) {
        this.dataVersionInt = dataVersionInt;
        return this;
    }

}
