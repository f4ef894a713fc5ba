package com.alterel.boost.powerengine.process.filter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.deps.BoostSettings;
import com.alterel.boost.powerengine.deps.PkgIndex;
import com.alterel.boost.powerengine.deps.StrategyLookup;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.task.PowerConfigBase;
import com.alterel.function.watcher.AppInfo;
import com.alterel.utilext.DefaultLauncherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The packages a ProcessFilterTask sorts, and the rules it sorts them by.
 */
public final class ProcessFilterParams extends PowerConfigBase {
    public List<ProcessModel> processList;
    /** Rule of the running packages (ruleType 1). */
    public StrategyRule primaryRule;
    /** Rule of the packages that are not running. */
    public StrategyRule secondaryRule;
    public StrategyLookup strategyLookup;
    public PkgIndex pkgIndex;
    public BoostSettings boostSettings;
    public HashMap<Long, HashSet<Long>> accountGroups;
    public Map<String, AppInfo> recentUseData;
    public int recentUseConfig;
    public int defaultCleanStrategy = 2;
    public int systemCleanStrategy = 1;

    /**
     * Builds processList from the installed packages: running ones (when includeRunning) as the
     * primary rule's scan flags allow, the others as the secondary rule's.
     */
    public void prepare(Context context, List<RunningAppProcessInfo> running, boolean includeRunning, boolean loadAppName) {
        HashSet<String> runningPkgs = new HashSet<>();
        if (running != null) {
            for (RunningAppProcessInfo proc : running) {
                if (proc.pkgList != null) {
                    for (String pkg : proc.pkgList) {
                        runningPkgs.add(pkg);
                    }
                }
            }
        }
        List<ProcessModel> models = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.MATCH_DISABLED_COMPONENTS)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            boolean isRunning = runningPkgs.contains(info.packageName);
            if (isRunning && !includeRunning) {
                continue;
            }
            if (!accepts(isRunning ? primaryRule : secondaryRule, pm, app)) {
                continue;
            }
            ProcessModel model = new ProcessModel();
            model.pkgName = info.packageName;
            model.uid = app.uid;
            model.appFlags = app.flags;
            model.installType = DefaultLauncherUtil.isSystemApp(app) ? 4 : 2;
            model.lastUpdateTime = info.lastUpdateTime;
            model.versionCode = info.versionCode;
            model.ruleType = isRunning ? 1 : 0;
            model.pkgStatus = isRunning ? 1 : 2;
            if (loadAppName) {
                model.appName = DefaultLauncherUtil.getAppName(context, app);
            }
            models.add(model);
        }
        processList = models;
    }

    private static boolean accepts(StrategyRule rule, PackageManager pm, ApplicationInfo app) {
        if (rule == null) {
            return false;
        }
        boolean system = DefaultLauncherUtil.isSystemApp(app);
        if (system ? !rule.scanPreInstalled : !rule.scanUserInstalled) {
            return false;
        }
        if (!app.enabled && !rule.scanDisabled) {
            return false;
        }
        if ((app.flags & ApplicationInfo.FLAG_STOPPED) != 0 && !rule.scanStopped) {
            return false;
        }
        // An app with no launcher entry is one the user does not see.
        return rule.scanHidden || pm.getLaunchIntentForPackage(app.packageName) != null;
    }
}
