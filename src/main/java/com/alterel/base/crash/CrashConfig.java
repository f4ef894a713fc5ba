package com.alterel.base.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.alterel.base.crash.util.InitTimeRecorder;
import com.alterel.base.crash.util.system.CrashProductConfig;

/**
 * The crash settings of CrashHandlerSDK as the reporter and the logger read them.
 */
public final class CrashConfig {
    private final CrashHandlerSDK sdk;

    CrashConfig(CrashHandlerSDK sdk) {
        this.sdk = sdk;
    }

    /**
     * The path set on CrashHandlerSDK, or the app's files directory when none was set.
     */
    public String getFileSavePath() {
        if (sdk.fileSavePath == null && CrashReporter.context != null) {
            return CrashReporter.context.getFilesDir().getAbsolutePath();
        }
        return sdk.fileSavePath;
    }

    public String getLogFileName() {
        return sdk.logFileName;
    }

    public String getLogTagName() {
        return sdk.logTagName;
    }

    /**
     * One "key=value" line each for the app, its settings and the device.
     */
    static String collectInfo(Context context) {
        CrashHandlerSDK sdk = CrashHandlerSDK.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("package=").append(context.getPackageName()).append('\n');
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("versionName=").append(info.versionName).append('\n');
        } catch (Exception e) {
            // Version stays out of the report.
        }
        sb.append("versionCode=").append(sdk.versionCode).append('\n');
        sb.append("crashId=").append(sdk.crashId).append('\n');
        sb.append("channel=").append(sdk.channelId).append('\n');
        sb.append("dataVersion=").append(sdk.dataVersionInt).append('\n');
        sb.append("product=").append(CrashProductConfig.getProductId()).append('\n');
        sb.append("process=").append(sdk.procName).append(" ui=").append(sdk.isUIProcess).append('\n');
        sb.append("root=").append(sdk.mobileRoot).append(" init=").append(InitTimeRecorder.initTime).append('\n');
        sb.append("model=").append(Build.MODEL).append(" android=").append(Build.VERSION.RELEASE);
        return sb.toString();
    }
}
