package com.alterel.activitymanagerhelper;

import android.app.ActivityManager;
import android.content.ComponentName;

/**
 * A running process as the process scan reads it: the fields of
 * ActivityManager.RunningAppProcessInfo, with its packages as an array.
 */
public final class RunningAppProcessInfo {
    public String processName;
    public int pid;
    public int uid;
    public String[] pkgList;
    public int importance;
    public int importanceReasonCode;
    public int importanceReasonPid;
    public ComponentName importanceReasonComponent;
    /**
     * Read by name through reflection, as on the platform's class; -1 when unknown.
     */
    public int processState = -1;

    public RunningAppProcessInfo(ActivityManager.RunningAppProcessInfo info) {
        processName = info.processName;
        pid = info.pid;
        uid = info.uid;
        pkgList = info.pkgList;
        importance = info.importance;
        importanceReasonCode = info.importanceReasonCode;
        importanceReasonPid = info.importanceReasonPid;
        importanceReasonComponent = info.importanceReasonComponent;
    }
}
