package com.alterel.base.crash;

import android.content.Context;

import java.io.File;

/**
 * Registered by CrashHandlerSDK.init: makes the crash log directory ready and fills in the
 * process name when none was set.
 */
final class InitTask implements Runnable {
    final CrashHandlerSDK sdk;
    final Context context;

    InitTask(CrashHandlerSDK sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void run() {
        new File(CrashReporter.getLogPath()).mkdirs();
        if (sdk.procName == null || sdk.procName.length() == 0) {
            sdk.procName = context.getApplicationInfo().processName;
        }
    }
}
