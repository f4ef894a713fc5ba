package com.alterel.boost.powerengine.process;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Debug;

import com.alterel.boost.powerengine.EngineConstants;
import com.alterel.boost.powerengine.depsdefaultimpl.launcher.LauncherPackageFilter;
import com.alterel.boost.powerengine.depsdefaultimpl.whitelist.ProcessFlagChecker;
import com.alterel.boost.powerengine.depsdefaultimpl.whitelist.WhiteListService;
import com.alterel.boost.powerengine.task.TaskCallback;
import com.alterel.boost.powerengine.task.TaskConfig;
import com.alterel.boost.powerengine.task.TaskGroup;
import com.alterel.boost.powerengine.task.TaskWorker;
import com.alterel.function.boost.adapter.PowerEngineAdapter;
import com.alterel.function.boost.dao.PowerDatebaseProvider;
import com.alterel.function.boost.dao.RecentAppInfoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Installed apps, running processes with their PSS, a launcher and the white list of a test device,
 * and a boost scan of it through TaskGroup and TaskWorker as the app runs one.
 */
public final class ScanFixture {
    /** ActivityManager that also answers each process's memory. */
    @Implements(ActivityManager.class)
    public static class MemoryShadow extends ShadowActivityManager {
        static final Map<Integer, Integer> pssKb = new HashMap<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                Integer kb = pssKb.get(pids[i]);
                infos[i].otherPss = kb == null ? 0 : kb;
            }
            return infos;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
    private int nextUid = 10100;

    /** Installs a user app (a system app when system) and returns its uid. */
    public int install(String pkg, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.lastUpdateTime = 1000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = nextUid++;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info.applicationInfo.uid;
    }

    /** The one home app, so it is the default launcher. */
    public void setLauncher(String pkg) {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = pkg;
        home.activityInfo.name = pkg + ".Home";
        home.activityInfo.applicationInfo = new ApplicationInfo();
        home.activityInfo.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
    }

    /** A running process of pkg with its importance and PSS. */
    public void run(int pid, String processName, String pkg, int uid, int importance, int pssKb) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(processName, pid, new String[] {pkg});
        info.uid = uid;
        info.importance = importance;
        processes.add(info);
        MemoryShadow.pssKb.put(pid, pssKb);
    }

    /** Lets the ActivityManager list the running processes. */
    public void showProcesses() {
        shadowOf((ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /** A white-list entry with this mark (bit 8 keeps the package unchecked). */
    public void whiteList(String pkg, int mark) {
        ContentValues values = new ContentValues();
        values.put("process_name", pkg);
        values.put("title", pkg);
        values.put("checked", mark);
        app.getContentResolver().insert(Uri.parse(PowerDatebaseProvider.commonDbPathUri + "/task_white_list"), values);
    }

    /** The config the memory clean scans with. */
    public ProcessConfig config() {
        ProcessConfig config = new ProcessConfig();
        config.processFlagChecker = new ProcessFlagChecker();
        config.whiteListService = new WhiteListService(app, false, PowerDatebaseProvider.commonDbPathUri);
        config.recentAppInfoProvider = new RecentAppInfoProvider(app, 0);
        config.launcherPackageFilter = new LauncherPackageFilter(app);
        config.engineAdapter = new PowerEngineAdapter(app);
        config.filterFileName = "clearprocess_cn_5.10.1.filter";
        return config;
    }

    /** Runs a boost scan through TaskGroup and TaskWorker; returns its result as onSuccess got it. */
    public ProcessListResult scan(ProcessConfig config) throws InterruptedException {
        showProcesses();
        TaskConfig taskConfig = new TaskConfig();
        taskConfig.flags = EngineConstants.BOOST;
        taskConfig.extras.put(EngineConstants.BOOST, config);
        TaskGroup group = new TaskGroup(app, taskConfig);
        final ProcessListResult[] result = new ProcessListResult[1];
        group.callback = new TaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object data) {
                result[0] = (ProcessListResult) data;
            }

            @Override
            public void onComplete(Object data) {
            }
        };
        TaskWorker worker = new TaskWorker(group, (byte) 0);
        worker.start();
        worker.join(20000);
        return result[0];
    }

    public static ProcessModel model(ProcessListResult result, String pkg) {
        for (ProcessModel model : result.getProcessList()) {
            if (pkg.equals(model.pkgName)) {
                return model;
            }
        }
        return null;
    }
}
