package com.alterel.watcher;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.synipc.IProcessCpuManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The CPU watch that the service process serves over IPC. Usage is measured from the kernel's
 * jiffy counters in /proc between two calls (since boot on the first call), as a fraction of the
 * whole CPU.
 */
public class ProcessCPUWatcher extends IProcessCpuManager.Stub {
    /** An app using this fraction of the CPU or more counts as abnormal. */
    static final float ABNORMAL_USAGE = 0.3f;

    private final Context context;
    private long[] lastTotal = {0, 0};
    private final Map<Integer, long[]> lastByPid = new HashMap<Integer, long[]>();

    public ProcessCPUWatcher(Context context) {
        this.context = context;
    }

    @Override
    public boolean isCpuMonitorEnabled() {
        return true;
    }

    @Override
    public synchronized float getCpuUsage() {
        long[] now = readTotal();
        if (now == null) {
            return 0f;
        }
        long total = now[0] - lastTotal[0];
        long busy = now[1] - lastTotal[1];
        lastTotal = now;
        return total <= 0 ? 0f : (float) busy / total;
    }

    @Override
    public synchronized float getAppCpuUsage(int pid) {
        long[] now = readTotal();
        long process = readProcessTime(pid);
        if (now == null || process < 0) {
            return 0f;
        }
        long[] last = lastByPid.get(pid);
        if (last == null) {
            last = new long[] {0, 0};
        }
        lastByPid.put(pid, new long[] {now[0], process});
        long total = now[0] - last[0];
        return total <= 0 ? 0f : (float) (process - last[1]) / total;
    }

    @Override
    public List<AbnormalCpuApp> getAbnormalCpuApps() {
        List<AbnormalCpuApp> apps = new ArrayList<AbnormalCpuApp>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return apps;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            float usage = getAppCpuUsage(info.pid);
            if (usage >= ABNORMAL_USAGE && info.pkgList != null && info.pkgList.length > 0) {
                apps.add(new AbnormalCpuApp(info.pkgList[0], info.pid, usage));
            }
        }
        return apps;
    }

    @Override
    public boolean isAppAbnormal(String packageName) {
        for (AbnormalCpuApp app : getAbnormalCpuApps()) {
            if (app.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first line of /proc/stat: "cpu user nice system idle iowait irq softirq ...". Returns
     * {all jiffies, busy jiffies}, busy being all but idle and iowait.
     */
    static long[] readTotal() {
        String line = readLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return null;
        }
        String[] f = line.trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < f.length; i++) {
            total += Long.parseLong(f[i]);
        }
        long idle = Long.parseLong(f[4]) + (f.length > 5 ? Long.parseLong(f[5]) : 0);
        return new long[] {total, total - idle};
    }

    /**
     * utime + stime of /proc/<pid>/stat, the 14th and 15th fields; the name in parentheses may
     * hold spaces, so fields are counted after its closing parenthesis. -1 when unreadable.
     */
    static long readProcessTime(int pid) {
        String line = readLine("/proc/" + pid + "/stat");
        if (line == null || line.lastIndexOf(')') < 0) {
            return -1;
        }
        String[] f = line.substring(line.lastIndexOf(')') + 2).split("\\s+");
        return Long.parseLong(f[11]) + Long.parseLong(f[12]);
    }

    private static String readLine(String path) {
        try {
            BufferedReader in = new BufferedReader(new FileReader(path));
            try {
                return in.readLine();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
