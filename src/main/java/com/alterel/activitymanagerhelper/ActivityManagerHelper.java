package com.alterel.activitymanagerhelper;

import android.app.ActivityManager;
import android.content.Context;

import com.cmcm.rtstub.RTApiManager;
import com.cmcm.rtstub.RTRunningAppProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes: through the rtstub helper app when it is connected (it sees every
 * process), else through ActivityManager.
 */
public final class ActivityManagerHelper {
    public RTApiManager apiManager;

    /**
     * An empty list when nothing is running; never null.
     */
    public List<RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        List<RunningAppProcessInfo> result = new ArrayList<>();
        List<RTRunningAppProcessInfo> rtList = apiManager != null && apiManager.isConnected()
                ? apiManager.getRunningProcesses() : null;
        if (rtList != null) {
            for (RTRunningAppProcessInfo rt : rtList) {
                if (rt != null && rt.info != null) {
                    result.add(new RunningAppProcessInfo(rt.info));
                }
            }
            return result;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                result.add(new RunningAppProcessInfo(info));
            }
        }
        return result;
    }
}
