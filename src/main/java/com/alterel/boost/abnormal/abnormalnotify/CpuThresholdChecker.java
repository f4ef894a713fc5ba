/*
 * Decides whether overall CPU usage, fetched over IPC from the process CPU manager, has reached a
 * percentage threshold read from shared config.
 */
package com.alterel.boost.abnormal.abnormalnotify;

import android.os.RemoteException;

import com.alterel.base.ipc.IpcServiceManager;
import com.alterel.base.ipc.IpcServices;
import com.alterel.base.util.BaseApplication;
import com.alterel.sharepro.ShareConfigProvider;
import com.alterel.synipc.IProcessCpuManager;

public final class CpuThresholdChecker {
    public static boolean isCpuOverThreshold() {
        int cpuPercentage = -1;
        try {
            // A usage fraction of 0.347 becomes round(34.7) = 35; if the remote call fails the
            // value stays -1 and the check returns false.
            cpuPercentage = Math.round(((IProcessCpuManager)
                    IpcServiceManager.getInstance(BaseApplication.getAppContext()).getService(IpcServices.processCpuManagerName)).getCpuUsage() * 100.0f);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (cpuPercentage <= 0) {
            return false;
        }
        // a missing or non-positive configured threshold falls back to 30 percent
        int threshold = ShareConfigProvider.getInt(-1, new String[]{Integer.toString(1003), "process_settings", "abnormal_detection_notify_freqstart_cpu_threshold"});
        // With no configured threshold, a usage of 35 gives 35 >= 30, so true.
        return cpuPercentage >= (threshold <= 0 ? 30 : threshold);
    }
}
