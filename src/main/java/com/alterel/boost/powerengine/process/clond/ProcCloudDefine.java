package com.alterel.boost.powerengine.process.clond;

/**
 * Settings shared by the cloud-rule classes.
 */
public final class ProcCloudDefine {
    /** Logs each step of the scan and the cloud rules under the tag cm_power_cloud. */
    public static boolean DEBUG = false;

    /** How a cloud task runs its query: on the caller's thread, on its own thread, or not at all. */
    public enum EXECUTE_TYPE {
        SYNC, ASYNC, NOT
    }

    /** Packages whose cloud answers a scan ignores. */
    public enum CLOUD_APP_FILTER {
        FILTER_HIDE_APP, FILTER_SYSTEM_APP, FILTER_SYSCORE_APP, FILTER_SYSUPDATE_APP, FILTER_SYSNOUPDATE_APP
    }
}
