/*
 * Scans the running app processes once per call and turns them into per-package ProcessModel
 * entries that are classified, reported to a TaskListener and optionally stored in a shared cache.
 * execute first runs init a single time to build two rule lists. buildProcessInfos scores each
 * process with the infoCollectors rules, mergeProcessGroups evens out scores across processes of
 * the same package, and buildProcessModels folds them into one model per package under strategy
 * flags and rule tags. execute then attaches service data, runs the scanListeners, derives
 * cleanState, and may start a not-running package scan, cloud protection, memory sizing and a
 * cloud query. It ends with deliverResult and onComplete. The rule lists, pkgInfoMap,
 * batteryStatsReader and the reflected Method fields persist across repeated execute calls on the
 * same instance.
 */
package com.alterel.boost.powerengine.process;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.activitymanagerhelper.ActivityManagerHelper;
import com.alterel.boost.powerengine.cache.CacheManager;
import com.alterel.boost.powerengine.cache.ResultCallback;
import com.alterel.boost.powerengine.deps.EngineEnvironment;
import com.alterel.boost.powerengine.deps.PkgIndex;
import com.alterel.boost.powerengine.deps.StrategyLookup;
import com.alterel.boost.powerengine.process.battery.BatteryStatsReader;
import com.alterel.boost.powerengine.process.battery.PowerUsageUpdater;
import com.alterel.boost.powerengine.process.clond.CloudPowerTask;
import com.alterel.boost.powerengine.process.clond.CloudProcessConfig;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.boost.powerengine.process.filter.ProcessFilterParams;
import com.alterel.boost.powerengine.process.filter.ProcessFilterTask;
import com.alterel.boost.powerengine.process.filter.StrategyRule;
import com.alterel.boost.powerengine.process.rule.AccountRule;
import com.alterel.boost.powerengine.process.rule.AdviceKeepRule;
import com.alterel.boost.powerengine.process.rule.DefNotCleanRule;
import com.alterel.boost.powerengine.process.rule.DynWhiteRule;
import com.alterel.boost.powerengine.process.rule.LastAppRule;
import com.alterel.boost.powerengine.process.rule.ProcessModelFilter;
import com.alterel.boost.powerengine.process.rule.ProcessRule;
import com.alterel.boost.powerengine.process.rule.RecentUseRule;
import com.alterel.boost.powerengine.process.rule.SocialProcRule;
import com.alterel.boost.powerengine.process.rule.UnusedServiceRule;
import com.alterel.boost.powerengine.process.rule.Verdict;
import com.alterel.boost.powerengine.task.PowerTask;
import com.alterel.boost.powerengine.task.TaskListener;
import com.alterel.e.process.IniConfig;
import com.alterel.e.process.OomAdjReader;
import com.alterel.function.watcher.AppInfo;
import com.alterel.utilext.AppListLoader;
import com.alterel.utilext.DefaultLauncherUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The owner field holds the ProcessConfig passed to the constructor, and every option in this
 * class is read from it at scan time.
 */
public final class ProcessScanner extends PowerTask<ProcessConfig> {
    /**
     * Assigned only in init when useDataManager is set, and deliverResult reads it only under that
     * same flag.
     */
    private CacheManager cacheManager;
    /**
     * Keeps init from adding the rules a second time, so later execute calls reuse the rule
     * objects built on the first call.
     */
    private boolean started = false;
    /**
     * Applied in list order to every running process in buildProcessInfos. Each rule receives the
     * verdict left by the rules before it, so the last rule's action, stage and flag are the ones
     * kept.
     */
    private ArrayList<ProcessRule> infoCollectors = new ArrayList<>();
    /**
     * Runs on every finished ProcessModel in execute after service data is attached and before
     * cleanState is set.
     */
    private ArrayList<ProcessModelFilter> scanListeners = new ArrayList<>();
    /**
     * Loaded once in init, then shared by RecentUseRule, the not-running filter scan and the cloud
     * query config.
     */
    private Map<String, AppInfo> pkgInfoMap = null;
    /**
     * Zero means no cap. init sets it only when ruleMode is 0, and buildProcessInfos stops adding
     * processes once the cap is reached.
     */
    private int maxProcessCount = 0;
    /**
     * Copied from scanMemory in init. fillMemoryInfo does nothing while this is false.
     */
    private boolean memoryEnabled = false;
    /**
     * Created on the first execute that finds an engineAdapter. While it stays null, each later
     * execute tries again.
     */
    private BatteryStatsReader batteryStatsReader = null;

    public ProcessScanner(Context context, ProcessConfig processConfig) {
        super(context, processConfig);
    }

    @Override // com.alterel.boost.powerengine.task.PowerTask
    public final int getId() {
        // The scan type doubles as the task id, and deliverResult uses it as the cache key and for
        // engineAdapter.stop.
        return ((ProcessConfig) this.owner).scanType;
    }

    @Override // com.alterel.boost.powerengine.task.PowerTask
    public final void execute(TaskListener taskListener) {
        List<RunningServiceInfo> runningServiceInfo = null;
        // Runs before onStart, so the IllegalArgumentException from init escapes execute before
        // the listener hears anything.
        init(this.context, (ProcessConfig) this.owner);
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
        ActivityManagerHelper processHelper = new ActivityManagerHelper();
        if (this.owner != null) {
            processHelper.apiManager = ((ProcessConfig) this.owner).rtApiManager;
        }
        List<RunningAppProcessInfo> list = null;
        try {
            // Any exception while listing processes leaves list null, which takes the early exit
            // below.
            list = processHelper.getRunningAppProcesses(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no process list, a listener still gets onStart and onComplete(null).
        // deliverResult(null) reports onScanDone but stores nothing.
        if (list == null) {
            if (taskListener != null) {
                taskListener.onStart();
                taskListener.onComplete(null);
                deliverResult((ProcessListResult) null);
                return;
            }
            // Without a listener, this path also skips deliverResult.
            return;
        }
        if (taskListener != null) {
            taskListener.onStart();
        }
        // The loader is built only for a nonzero cloudQueryType. Its only later use is inside the
        // cloud query config.
        AppListLoader appListLoader = ((ProcessConfig) this.owner).cloudQueryType != 0 ? new AppListLoader() : null;
        if (appListLoader != null) {
            appListLoader.load(this.context, list);
        }
        if (this.batteryStatsReader == null) {
            BatteryStatsReader batteryStatsReader = null;
            // The outer test already requires a non-null engineAdapter, so in practice the updater
            // thread is always started, with this reader and the environment handed to it.
            if (this.context != null && this.owner != null && ((ProcessConfig) this.owner).engineAdapter != null) {
                batteryStatsReader = new BatteryStatsReader(this.context);
                EngineEnvironment environment = ((ProcessConfig) this.owner).engineAdapter;
                if (environment == null) {
                    batteryStatsReader.ready = true;
                } else {
                    new Thread(new PowerUsageUpdater(batteryStatsReader, environment)).start();
                }
            }
            this.batteryStatsReader = batteryStatsReader;
        }
        ArrayList<ProcessModel> models = new ArrayList<>();
        // buildProcessModels returns null for an empty info list, for example when the only
        // running processes share this app's uid. In that case models stays empty.
        ArrayMap<String, ProcessModel> modelMap = buildProcessModels(buildProcessInfos(list), ((ProcessConfig) this.owner).processFlagChecker, ((ProcessConfig) this.owner).whiteListService);
        if (modelMap != null && modelMap.size() > 0) {
            // Services are fetched at most 256 at a time, and only when there are models.
            // Otherwise runningServiceInfo stays null, which is harmless because the cloud step
            // needs a non-empty models list.
            runningServiceInfo = activityManager.getRunningServices(256);
            Iterator<ProcessModel> it = modelMap.values().iterator();
            while (it.hasNext()) {
                ProcessModel next = it.next();
                if (next.hidden) {
                    ImportanceInfo importanceInfo = next.importance;
                    // 130 is ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE. Among
                    // hidden models only perceptible ones get their foreground flag updated, while
                    // visible models get full service data through collectServiceInfo.
                    boolean serviceImportance = (importanceInfo == null || importanceInfo.importance != 130) ? false : true;
                    if (serviceImportance) {
                        markForegroundServices(runningServiceInfo, next);
                    }
                } else {
                    collectServiceInfo(runningServiceInfo, next);
                }
                // Listeners run on every model, hidden ones included, before cleanState is
                // derived. This lets them change hidden and checked first.
                Iterator<ProcessModelFilter> it2 = this.scanListeners.iterator();
                while (it2.hasNext()) {
                    it2.next().filter(next);
                }
                // Map the hidden/checked status and protect reason to a clean state
                if (next != null) {
                    // Example: a checked model with userChoice 0 and protectReason 5 gets state 18. A
                    // non-checked model with userChoice 2 gets 3. A hidden model not hidden by
                    // strategy gets 2.
                    int state;
                    if (next.hidden) {
                        state = next.hiddenByStrategy ? 20 : 2;
                    } else if (next.checked) {
                        // A userChoice of 1 takes priority over protectReason. Protect reasons
                        // other than 4, 5 and 6 fall through to state 0.
                        if (1 == next.userChoice) {
                            state = 1;
                        } else {
                            int reason = next.protectReason;
                            state = 6 == reason ? 17 : 5 == reason ? 18 : 4 == reason ? 19 : 0;
                        }
                    } else {
                        state = 2 == next.userChoice ? 3 : DefaultStateCalculator.calculate(next);
                    }
                    next.cleanState = state;
                }
                // Hidden models get no onUpdate, yet they are still added to models below and
                // reach the result list.
                if (!next.hidden && taskListener != null) {
                    taskListener.onUpdate(next);
                }
            }
            models.addAll(modelMap.values());
        }
        if (this.context != null && this.owner != null) {
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "scanNoRunningUsrInstPkg:" + ((ProcessConfig) this.owner).scanNoRunningUsrInstPkg + ", scanNoRunningPreInstPkg:" + ((ProcessConfig) this.owner).scanNoRunningPreInstPkg);
            }
            // The primary rule turns off both install classes, so only the secondary rule, built
            // from the five not-running flags, selects packages.
            if (((ProcessConfig) this.owner).scanNoRunningPreInstPkg || ((ProcessConfig) this.owner).scanNoRunningUsrInstPkg) {
                ProcessFilterParams filterParams = new ProcessFilterParams();
                filterParams.primaryRule = new StrategyRule();
                filterParams.primaryRule.scanPreInstalled = false;
                filterParams.primaryRule.scanUserInstalled = false;
                filterParams.secondaryRule = new StrategyRule();
                filterParams.secondaryRule.scanPreInstalled = ((ProcessConfig) this.owner).scanNoRunningPreInstPkg;
                filterParams.secondaryRule.scanUserInstalled = ((ProcessConfig) this.owner).scanNoRunningUsrInstPkg;
                filterParams.secondaryRule.scanDisabled = ((ProcessConfig) this.owner).scanNoRunningDisabled;
                filterParams.secondaryRule.scanHidden = ((ProcessConfig) this.owner).scanNoRunningHidden;
                filterParams.secondaryRule.scanStopped = ((ProcessConfig) this.owner).scanNoRunningStopped;
                filterParams.recentUseData = this.pkgInfoMap;
                filterParams.accountGroups = ((ProcessConfig) this.owner).accountConfig;
                filterParams.recentUseConfig = ((ProcessConfig) this.owner).recentUseHours;
                filterParams.strategyLookup = ((ProcessConfig) this.owner).processFlagChecker;
                filterParams.pkgIndex = ((ProcessConfig) this.owner).whiteListService;
                filterParams.boostSettings = ((ProcessConfig) this.owner).launcherPackageFilter;
                // Receives the running process list so that the filter can tell running packages
                // apart, depending on ignoreRunningList.
                filterParams.prepare(this.context, list, !((ProcessConfig) this.owner).ignoreRunningList, ((ProcessConfig) this.owner).loadAppName);
                // The callback gets this scan's listener and the same models list that the rest of
                // execute goes on to use.
                new ProcessFilterTask(this.context, filterParams).execute(new NoRunningScanCallback(this, taskListener, models));
            }
        }
        // True only when cloud protect is not ignored, an engineAdapter exists, and the adapter
        // allows this scan type.
        boolean cloudProtect = (((ProcessConfig) this.owner).ignoreCloudProtect || ((ProcessConfig) this.owner).engineAdapter == null || !((ProcessConfig) this.owner).engineAdapter.isAllowed(((ProcessConfig) this.owner).scanType)) ? false : true;
        if (cloudProtect) {
            // A null package list means only checked models are dropped in the loop below.
            List<String> protectedPkgs = ((ProcessConfig) this.owner).engineAdapter.getPackages(((ProcessConfig) this.owner).scanType);
            // Walks backwards so remove(index) does not shift entries that have not been visited
            // yet. Under cloud protect, every checked model and every listed package is dropped.
            for (int index = models.size() - 1; index >= 0; index--) {
                ProcessModel processModel = models.get(index);
                if (processModel.checked) {
                    models.remove(index);
                } else if (protectedPkgs != null && !TextUtils.isEmpty(processModel.pkgName) && protectedPkgs.contains(processModel.pkgName)) {
                    models.remove(index);
                }
            }
        }
        ProcessListResult processListResult = new ProcessListResult(((ProcessConfig) this.owner).engineAdapter);
        processListResult.taskId = ((ProcessConfig) this.owner).scanType;
        // The result is built after cloud-protect removal, so removed models never reach onResult.
        processListResult.setProcessList(models);
        // memoryBeforeCallback decides whether sizes are filled before onResult or after it. In
        // the second case the listener first sees models whose memoryLoaded is still false, and
        // the same ProcessModel objects are filled in afterwards.
        if (((ProcessConfig) this.owner).memoryBeforeCallback) {
            for (ProcessModel processModel2 : models) {
                if (!processModel2.hidden) {
                    fillMemoryInfo(activityManager, processModel2);
                }
            }
        }
        if (taskListener != null) {
            taskListener.onResult(processListResult);
        }
        if (!((ProcessConfig) this.owner).memoryBeforeCallback) {
            for (ProcessModel processModel3 : models) {
                if (!processModel3.hidden) {
                    fillMemoryInfo(activityManager, processModel3);
                }
            }
        }
        if (this.context != null && this.owner != null && models.size() > 0) {
            // Cloud protect forces type 6 whatever was configured. For example, a configured type
            // 1 becomes 6: async, system apps skipped, foreground not allowed, and it runs on its
            // own thread.
            int queryType = ((ProcessConfig) this.owner).cloudQueryType;
            if (cloudProtect) {
                queryType = 6;
            }
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "enter cloudScan...orig_qtype:" + ((ProcessConfig) this.owner).cloudQueryType + ", new_qtype:" + queryType + ", c_protect:" + cloudProtect);
            }
            // Any other type, including the default 0, skips the cloud query entirely.
            if (1 == queryType || 2 == queryType || 3 == queryType || 4 == queryType || 5 == queryType || 6 == queryType) {
                CloudProcessConfig cloudProcessConfig = new CloudProcessConfig();
                cloudProcessConfig.scene = ((ProcessConfig) this.owner).cloudScene;
                cloudProcessConfig.allowBackground = true;
                cloudProcessConfig.allowForeground = true;
                cloudProcessConfig.executeType = ProcCloudDefine.EXECUTE_TYPE.SYNC;
                cloudProcessConfig.skipSystem = false;
                cloudProcessConfig.appInfos = this.pkgInfoMap;
                cloudProcessConfig.useCache = false;
                cloudProcessConfig.runningProcesses = list;
                cloudProcessConfig.runningServices = runningServiceInfo;
                // The config's queryType comes from cloudQueryDataType and not from the local
                // queryType chosen above, which only sets the execution mode here.
                cloudProcessConfig.queryType = ((ProcessConfig) this.owner).cloudQueryDataType;
                cloudProcessConfig.powerCallback = ((ProcessConfig) this.owner).powerCallback;
                cloudProcessConfig.cacheDuration = ((ProcessConfig) this.owner).cloudCacheTimeout;
                cloudProcessConfig.maxRetries = ((ProcessConfig) this.owner).cloudRetryOption;
                cloudProcessConfig.asyncMatch = ((ProcessConfig) this.owner).cloudAsyncMatch;
                cloudProcessConfig.productId = ((ProcessConfig) this.owner).cloudProductId;
                cloudProcessConfig.version = ((ProcessConfig) this.owner).cloudVersion;
                cloudProcessConfig.connectTimeoutMs = ((ProcessConfig) this.owner).cloudConnectTimeoutMs;
                cloudProcessConfig.readTimeoutMs = ((ProcessConfig) this.owner).cloudReadTimeoutMs;
                cloudProcessConfig.engineAdapter = ((ProcessConfig) this.owner).engineAdapter;
                cloudProcessConfig.cacheSource = ((ProcessConfig) this.owner).cloudCacheSource;
                cloudProcessConfig.appFilters = ((ProcessConfig) this.owner).strictFilter;
                cloudProcessConfig.maxCacheAge = ((ProcessConfig) this.owner).cloudCacheDiedTime;
                cloudProcessConfig.appListLoader = appListLoader;
                cloudProcessConfig.batteryStatsReader = this.batteryStatsReader;
                // Type 1 keeps the SYNC defaults, with background and foreground allowed and
                // system apps included. Types 3 to 6 change the mode as shown.
                if (3 == queryType) {
                    cloudProcessConfig.executeType = ProcCloudDefine.EXECUTE_TYPE.NOT;
                } else if (queryType == 5) {
                    cloudProcessConfig.executeType = ProcCloudDefine.EXECUTE_TYPE.ASYNC;
                    cloudProcessConfig.skipSystem = true;
                } else if (queryType == 4) {
                    cloudProcessConfig.executeType = ProcCloudDefine.EXECUTE_TYPE.ASYNC;
                } else if (queryType == 6) {
                    cloudProcessConfig.executeType = ProcCloudDefine.EXECUTE_TYPE.ASYNC;
                    cloudProcessConfig.skipSystem = true;
                    cloudProcessConfig.allowForeground = false;
                }
                cloudProcessConfig.addModels(models);
                // A cloud task is created only when addModels leaves at least one pending model.
                if (cloudProcessConfig.pendingModels.size() > 0) {
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud", "cloudScan, size: " + cloudProcessConfig.pendingModels.size());
                    }
                    CloudPowerTask cloudPowerTask = new CloudPowerTask(this.context, cloudProcessConfig);
                    // Cloud results go to the config's scanListener and not to this call's
                    // taskListener.
                    TaskListener cloudListener = ((ProcessConfig) this.owner).scanListener;
                    // Types 2 to 5 run the cloud task on the calling thread before onComplete.
                    // Types 1 and 6 are handed to CloudScanThread and may still be running when
                    // execute returns.
                    if (queryType == 2 || queryType == 3 || queryType == 4 || queryType == 5) {
                        cloudPowerTask.execute(cloudListener);
                    } else {
                        new CloudScanThread(this, "power_cloud_thread", cloudPowerTask, cloudListener).start();
                    }
                }
            }
        }
        // The cache and any waiting callbacks receive the result before the listener's onComplete.
        processListResult.complete();
        deliverResult(processListResult);
        if (taskListener != null) {
            taskListener.onComplete(processListResult);
        }
    }

    // Reads the hidden processState field via reflection (API 21+)
    private static int getProcessState(RunningAppProcessInfo runningAppProcessInfo) {
        int state = -1;
        // Stays -1 when the info is null, on API levels below 21, when the field is missing, or
        // when reflection throws anything.
        if (runningAppProcessInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // getDeclaredField only looks in the exact runtime class of the object, not in its
                // superclasses.
                Field declaredField = runningAppProcessInfo.getClass().getDeclaredField("processState");
                declaredField.setAccessible(true);
                Integer value = (Integer) declaredField.get(runningAppProcessInfo);
                if (value != null) {
                    state = value.intValue();
                }
            } catch (Throwable ignored) {
            }
        }
        return state;
    }

    /**
     * Converts each running process, except those sharing this app's uid, into a ProcessInfo
     * carrying importance, process state, oom_adj, packages and the combined rule verdict. The
     * list is then passed through mergeProcessGroups before it is returned.
     */
    private ArrayList<ProcessInfo> buildProcessInfos(List<RunningAppProcessInfo> list) {
        ArrayList<ProcessInfo> infos = new ArrayList<>();
        int ownUid = this.context.getApplicationInfo().uid;
        HashMap namesByPid = null;
        for (RunningAppProcessInfo runningAppProcessInfo : list) {
            if (runningAppProcessInfo.uid != ownUid) {
                ProcessInfo processInfo = new ProcessInfo();
                processInfo.pid = runningAppProcessInfo.pid;
                processInfo.uid = runningAppProcessInfo.uid;
                processInfo.processName = runningAppProcessInfo.processName;
                if (processInfo.importance == null) {
                    processInfo.importance = new ImportanceInfo();
                }
                processInfo.importance.importance = runningAppProcessInfo.importance;
                processInfo.importance.reasonCode = runningAppProcessInfo.importanceReasonCode;
                processInfo.importance.reasonComponent = runningAppProcessInfo.importanceReasonComponent;
                // Lower importance numbers mean more important, so only processes at
                // IMPORTANCE_VISIBLE (200) or better that name a reason pid get a reason process
                // name.
                if (runningAppProcessInfo.importanceReasonPid > 0 && runningAppProcessInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    if (namesByPid == null) {
                        // The pid-to-name table is built lazily, once per scan, from the whole
                        // list, including this app's own processes.
                        namesByPid = new HashMap();
                        for (RunningAppProcessInfo otherProcessInfo : list) {
                            if (otherProcessInfo.pid > 0 && !TextUtils.isEmpty(otherProcessInfo.processName)) {
                                namesByPid.put(Integer.valueOf(otherProcessInfo.pid), otherProcessInfo.processName);
                            }
                        }
                    }
                    // For example, a visible process whose reason pid is 1234 gets the name of pid
                    // 1234, or null if that pid is not in the list.
                    processInfo.importance.reasonProcess = (String) namesByPid.get(Integer.valueOf(runningAppProcessInfo.importanceReasonPid));
                }
                processInfo.processState = getProcessState(runningAppProcessInfo);
                processInfo.oomAdj = OomAdjReader.readOomAdj(runningAppProcessInfo.pid);
                if (runningAppProcessInfo.pkgList != null) {
                    processInfo.pkgList.addAll(Arrays.asList(runningAppProcessInfo.pkgList));
                }
                // One Verdict is threaded through all rules for this process. Every non-null tag
                // is kept, but only the final action, stage and flag survive.
                Verdict verdict = new Verdict();
                Iterator<ProcessRule> it = this.infoCollectors.iterator();
                while (it.hasNext()) {
                    Verdict result = it.next().apply(runningAppProcessInfo, verdict);
                    if (result.tag != null) {
                        processInfo.tags.add(result.tag);
                    }
                    verdict.action = result.action;
                    verdict.stage = result.stage;
                    verdict.flag = result.flag;
                }
                processInfo.protectReason = verdict.action;
                processInfo.cleanLevel = verdict.stage;
                processInfo.cleanHint = verdict.flag;
                infos.add(processInfo);
                // Only kept processes count toward the cap. With a cap of 20, the loop stops right
                // after the 20th ProcessInfo is added.
                if (this.maxProcessCount != 0 && infos.size() >= this.maxProcessCount) {
                    break;
                }
            }
        }
        mergeProcessGroups(infos);
        return infos;
    }

    private void mergeProcessGroups(ArrayList<ProcessInfo> infos) {
        // A shrinking pool copy lets each process join at most one earlier group. A process
        // already absorbed finds itself and its partners gone from the pool and forms a group of
        // one, which unifyGroupRank leaves as it is.
        ArrayList remaining = new ArrayList(infos);
        Iterator<ProcessInfo> it = infos.iterator();
        while (it.hasNext()) {
            mergeRelatedProcesses(it.next(), remaining);
        }
    }

    // Groups processes that share a package (or a uid before API 17)
    private void mergeRelatedProcesses(ProcessInfo processInfo, ArrayList<ProcessInfo> pool) {
        // Below API 17 a shared uid also counts as related, on top of a shared package name.
        boolean matchByUid = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
        boolean hasPackages = processInfo.pkgList.size() > 0;
        ArrayList<ProcessInfo> group = new ArrayList<>();
        group.add(processInfo);
        // Walks backwards so that remove(index) does not skip entries. The process's own entry,
        // found by pid, is always removed from the pool.
        for (int index = pool.size() - 1; index >= 0; index--) {
            ProcessInfo other = pool.get(index);
            if (processInfo.pid == other.pid) {
                pool.remove(index);
            } else {
                boolean related = matchByUid && other.uid == processInfo.uid;
                if (!related && hasPackages) {
                    // Packages are compared only against the first process of the group. A process
                    // that shares a package only with a later member is not joined.
                    for (String pkg : processInfo.pkgList) {
                        for (String otherPkg : other.pkgList) {
                            if (pkg.equals(otherPkg)) {
                                related = true;
                                break;
                            }
                        }
                    }
                }
                if (related) {
                    group.add(other);
                    pool.remove(index);
                }
            }
        }
        unifyGroupRank(group);
    }

    /**
     * Spreads the strongest clean level across a group of related processes, and the protect
     * reason that goes with it.
     */
    private void unifyGroupRank(ArrayList<ProcessInfo> group) {
        int reason = 0;
        int maxHint = 0;
        int maxLevel = 0;
        for (ProcessInfo processInfo : group) {
            // Because the comparison is >=, ties go to the later process. For example, levels 1,
            // 2, 2 with reasons 5, 6, 4 give maxLevel 2 and reason 4.
            if (processInfo.cleanLevel >= maxLevel) {
                maxLevel = processInfo.cleanLevel;
                reason = processInfo.protectReason;
            }
            if (processInfo.cleanHint >= maxHint) {
                maxHint = processInfo.cleanHint;
            }
        }
        // With mergeUidGroups, every member takes the group's level, reason and highest hint.
        // Members raised from a lower level are tagged DependUid=1, which buildProcessModels turns
        // into dependUid.
        if (((ProcessConfig) this.owner).mergeUidGroups) {
            for (ProcessInfo processInfo2 : group) {
                if (processInfo2.cleanLevel < maxLevel) {
                    RuleTag ruleTag = new RuleTag();
                    ruleTag.name = "DependUid";
                    ruleTag.value = 1;
                    processInfo2.tags.add(ruleTag);
                }
                processInfo2.protectReason = reason;
                processInfo2.cleanLevel = maxLevel;
                processInfo2.cleanHint = maxHint;
            }
        } else if (maxLevel > 0) {
            for (ProcessInfo processInfo3 : group) {
                if (processInfo3.cleanLevel == 0) {
                    processInfo3.cleanHint = 1;
                }
            }
        }
    }

    /**
     * Returns null for a null or empty list, and execute tests for that null. strategyLookup and
     * pkgIndex are used without null checks, so both must be supplied.
     */
    private ArrayMap<String, ProcessModel> buildProcessModels(List<ProcessInfo> list, StrategyLookup strategyLookup, PkgIndex pkgIndex) {
        if (list == null || list.size() == 0) {
            return null;
        }
        ArrayMap<String, ProcessModel> modelMap = new ArrayMap<>();
        // The index is reloaded and enabled for the lookups in this loop, then disabled again
        // before the method returns.
        pkgIndex.reload();
        pkgIndex.setEnabled(true);
        for (ProcessInfo processInfo : list) {
            ProcessModel processModel = null;
            if (processInfo != null && processInfo.pkgList != null && processInfo.pkgList.size() > 0) {
                // A model is keyed by the first package of each process. Processes without
                // packages are skipped entirely and produce no model.
                String pkgName = processInfo.pkgList.get(0);
                ProcessModel packageModel = modelMap.get(pkgName);
                if (packageModel == null) {
                    packageModel = new ProcessModel();
                    packageModel.pkgName = pkgName;
                    packageModel.uid = processInfo.uid;
                    PackageInfo packageInfo = DefaultLauncherUtil.getPackageInfo(this.context, pkgName);
                    ApplicationInfo applicationInfo = packageInfo == null ? null : packageInfo.applicationInfo;
                    if (applicationInfo != null) {
                        packageModel.appFlags = applicationInfo.flags;
                        // System apps get installType 4 and preinstall details. Other apps get 2.
                        packageModel.installType = DefaultLauncherUtil.isSystemApp(applicationInfo) ? 4 : 2;
                        if (4 == packageModel.installType) {
                            packageModel.preinstInfo = DefaultLauncherUtil.getPreinstInfo(this.context, packageInfo);
                        }
                        if (((ProcessConfig) this.owner).loadAppName) {
                            packageModel.appName = DefaultLauncherUtil.getAppName(this.context, applicationInfo);
                        }
                    }
                    if (packageInfo != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            packageModel.lastUpdateTime = packageInfo.lastUpdateTime;
                        }
                        packageModel.versionCode = packageInfo.versionCode;
                    }
                    modelMap.put(pkgName, packageModel);
                }
                int pid = processInfo.pid;
                if (packageModel.pids == null) {
                    packageModel.pids = new ArrayList<>();
                }
                // Pids and process states are kept without duplicates, but oomAdjs gets one entry
                // per process, so repeated values stay.
                if (!packageModel.pids.contains(Integer.valueOf(pid))) {
                    packageModel.pids.add(Integer.valueOf(pid));
                }
                int oomAdj = processInfo.oomAdj;
                synchronized (packageModel.oomAdjs) {
                    packageModel.oomAdjs.add(Integer.valueOf(oomAdj));
                }
                int processState = processInfo.processState;
                synchronized (packageModel.processStates) {
                    if (!packageModel.processStates.contains(Integer.valueOf(processState))) {
                        packageModel.processStates.add(Integer.valueOf(processState));
                    }
                }
                ImportanceInfo importanceInfo = processInfo.importance;
                if (importanceInfo != null) {
                    // The model keeps the most important (numerically lowest) ImportanceInfo of
                    // its processes, and additionally collects every one at IMPORTANCE_VISIBLE or
                    // better.
                    if (packageModel.importance == null || packageModel.importance.importance > importanceInfo.importance) {
                        packageModel.importance = importanceInfo;
                    }
                    if (importanceInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        if (packageModel.importanceList == null) {
                            packageModel.importanceList = new ArrayList<>();
                        }
                        packageModel.importanceList.add(importanceInfo);
                    }
                }
                processModel = packageModel;
            }
            // Precedence is: strategy hidden, then unchecked, then checked, then cleanLevel
            // (2 hides, 0 checks). These fields are rewritten for each process of a package.
            // hidden, once true, stays true, while checked, cleanHint and protectReason follow the
            // last process seen.
            if (processModel != null) {
                // flags is also what gets stored in strategyFlags below, possibly with bit value 4
                // added by DefNotClean or AdviceKeep tags after the strategy checks have already
                // run.
                int flags = pkgIndex.getMark(processModel.pkgName);
                if (strategyLookup.hasAnyFlag(flags)) {
                    if (strategyLookup.isBit9Set(flags)) {
                        processModel.hidden = true;
                        processModel.hiddenByStrategy = true;
                    } else {
                        processModel.cleanHint = processInfo.cleanHint;
                        if (strategyLookup.isBit8Set(flags)) {
                            processModel.checked = false;
                            processModel.updateChecked(false);
                        } else if (strategyLookup.isBit10Set(flags) || strategyLookup.isBit11Set(flags)) {
                            processModel.checked = true;
                            processModel.updateChecked(true);
                        } else {
                            if (processInfo.cleanLevel == 2) {
                                processModel.hidden = true;
                            } else {
                                processModel.checked = processInfo.cleanLevel == 0;
                            }
                        }
                    }
                } else if (processInfo.cleanLevel == 2) {
                    processModel.hidden = true;
                } else {
                    processModel.checked = processInfo.cleanLevel == 0;
                    processModel.cleanHint = processInfo.cleanHint;
                }
                // Overwritten by each process of the package, so the last process seen decides the
                // model's protectReason.
                processModel.protectReason = processInfo.protectReason;
                if (processInfo.cleanLevel == 2) {
                    // Tags processed below can replace this 7, because they run afterwards.
                    processModel.adviceLevel = 7;
                }
                if (processInfo.tags != null && processInfo.tags.size() > 0) {
                    for (RuleTag ruleTag : processInfo.tags) {
                        if (!TextUtils.isEmpty(ruleTag.name)) {
                            // Tag names are compared exactly as written, so a rule's tag only
                            // takes effect when its name matches one of these strings.
                            if (ruleTag.name.equals("Accout")) {
                                processModel.accountState = ruleTag.value;
                                if (ruleTag.value == 0) {
                                    processModel.adviceLevel = 0;
                                }
                            } else if (ruleTag.name.equals("UnuesdSvc")) {
                                if (ruleTag.value == 1) {
                                    processModel.adviceLevel = 0;
                                }
                            } else if (ruleTag.name.equals("AbnormalMem")) {
                                processModel.abnormalMemory = true;
                            } else if (ruleTag.name.equals("CloudCtrl")) {
                                processModel.cloudControlled = true;
                            } else {
                                if (ruleTag.name.equals("DefNotClean") || ruleTag.name.equals("AdviceKeep")) {
                                    flags |= 4;
                                    if (ruleTag.name.equals("AdviceKeep")) {
                                        processModel.adviceLevel = ruleTag.value;
                                    }
                                } else if (ruleTag.name.equals("SocialProc")) {
                                    // SocialProc values 0 and 2 give socialType 2, and any other
                                    // value gives 1. Each SocialProc tag also resets adviceLevel
                                    // to 0.
                                    if (ruleTag.value == 2 || ruleTag.value == 0) {
                                        processModel.socialType = 2;
                                    } else {
                                        processModel.socialType = 1;
                                    }
                                    processModel.adviceLevel = 0;
                                } else if (ruleTag.name.equals("DependUid")) {
                                    processModel.dependUid = ruleTag.value == 1;
                                }
                            }
                        }
                    }
                }
                processModel.strategyFlags = flags;
            }
        }
        pkgIndex.setEnabled(false);
        return modelMap;
    }

    /**
     * Used for hidden perceptible models. Each service of the package updates the foreground state
     * through updateForeground, and nothing else is recorded.
     */
    private static void markForegroundServices(List<RunningServiceInfo> list, ProcessModel processModel) {
        if (list != null && processModel != null && !TextUtils.isEmpty(processModel.pkgName)) {
            for (RunningServiceInfo runningServiceInfo : list) {
                if (runningServiceInfo != null && runningServiceInfo.service != null && processModel.pkgName.equals(runningServiceInfo.service.getPackageName())) {
                    processModel.updateForeground(runningServiceInfo.foreground);
                }
            }
        }
    }

    /**
     * Gathers the count, foreground state, exported foreground components and client packages of
     * all running services of the model's package.
     */
    private void collectServiceInfo(List<RunningServiceInfo> list, ProcessModel processModel) {
        if (list != null && processModel != null) {
            int serviceCount = 0;
            long lastActivityTime = 0;
            for (RunningServiceInfo runningServiceInfo : list) {
                if (runningServiceInfo.service.getPackageName().equals(processModel.pkgName)) {
                    serviceCount++;
                    // This takes the activity time of the last matching service in list order, not
                    // the latest time.
                    lastActivityTime = runningServiceInfo.lastActivityTime;
                    ServiceInfo serviceInfo = null;
                    try {
                        // If the lookup fails, serviceInfo stays null and the exported/permission
                        // split below is skipped for that service.
                        serviceInfo = this.context.getPackageManager().getServiceInfo(runningServiceInfo.service, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    processModel.updateForeground(runningServiceInfo.foreground);
                    if (runningServiceInfo.foreground && serviceInfo != null) {
                        // A foreground service that is exported with no permission is recorded as
                        // a component. Any other foreground service sets killLevel to WITH_ROOT.
                        if (serviceInfo.exported && TextUtils.isEmpty(serviceInfo.permission)) {
                            ComponentName componentName = runningServiceInfo.service;
                            if (processModel.exportedForegroundServices == null) {
                                processModel.exportedForegroundServices = new ArrayList<>();
                            }
                            if (!processModel.exportedForegroundServices.contains(componentName)) {
                                processModel.exportedForegroundServices.add(componentName);
                            }
                        } else {
                            processModel.killLevel = ProcessModel.KILL_LEVEL.WITH_ROOT;
                        }
                    }
                    String clientPackage = runningServiceInfo.clientPackage;
                    if (!TextUtils.isEmpty(clientPackage)) {
                        if (processModel.clientPackages == null) {
                            processModel.clientPackages = new ArrayList<>();
                        }
                        if (!processModel.clientPackages.contains(clientPackage)) {
                            processModel.clientPackages.add(clientPackage);
                        }
                    }
                }
            }
            processModel.serviceCount = serviceCount;
            processModel.lastServiceActivityTime = lastActivityTime;
        }
    }

    /**
     * Sums total PSS over the model's pids and converts it to bytes. Debug.MemoryInfo reports
     * total PSS in kilobytes. For example, pids at 10240 kB and 5120 kB give 15360 kB, which is
     * 15728640 bytes.
     */
    private long getTotalPssBytes(ActivityManager activityManager, ArrayList<Integer> pidList) {
        long totalPss = 0;
        if (pidList != null && pidList.size() != 0) {
            int size = pidList.size();
            int[] pids = new int[size];
            for (int i = 0; i < size; i++) {
                pids[i] = pidList.get(i).intValue();
            }
            try {
                Debug.MemoryInfo[] processMemoryInfos = getProcessMemoryInfos(activityManager, pids);
                // A failed lookup returns null, leaving totalPss at 0. An exception partway
                // through the loop keeps the partial sum.
                if (processMemoryInfos != null && processMemoryInfos.length > 0) {
                    totalPss = 0;
                    for (Debug.MemoryInfo memoryInfo : processMemoryInfos) {
                        totalPss += readTotalPss(memoryInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return totalPss * 1024;
        }
        return 0L;
    }

    private Method memInfoMethod = null;

    /**
     * Calls ActivityManager.getProcessMemoryInfo(int[]) reflectively and caches the Method on this
     * instance. Any failure returns null.
     */
    private Debug.MemoryInfo[] getProcessMemoryInfos(ActivityManager activityManager, int[] pids) {
        Debug.MemoryInfo[] memoryInfos = null;
        try {
            if (this.memInfoMethod == null) {
                this.memInfoMethod = ActivityManager.class.getMethod("getProcessMemoryInfo", int[].class);
            }
            memoryInfos = (Debug.MemoryInfo[]) this.memInfoMethod.invoke(activityManager, new Object[]{pids});
            return memoryInfos;
        } catch (Exception e) {
            e.printStackTrace();
            return memoryInfos;
        }
    }

    private Method totalPssMethod = null;

    private int readTotalPss(Debug.MemoryInfo memoryInfo) {
        int totalPss = 0;
        try {
            if (this.totalPssMethod == null) {
                // The Method is looked up from the class of the first MemoryInfo seen and then
                // reused for every later one. A failure returns 0 for that process.
                this.totalPssMethod = memoryInfo.getClass().getMethod("getTotalPss", new Class[0]);
            }
            totalPss = ((Integer) this.totalPssMethod.invoke(memoryInfo, new Object[0])).intValue();
            return totalPss;
        } catch (Exception e) {
            e.printStackTrace();
            return totalPss;
        }
    }

    private void fillMemoryInfo(ActivityManager activityManager, ProcessModel processModel) {
        if (this.memoryEnabled) {
            processModel.memorySize = getTotalPssBytes(activityManager, processModel.pids);
            // memoryLoaded becomes true even when every lookup failed and the size came out as 0.
            processModel.memoryLoaded = true;
        }
    }

    // Publishes the result to the shared cache and notifies callbacks waiting for this task
    private void deliverResult(ProcessListResult processListResult) {
        // Only active with useDataManager. engineAdapter.stop is still called for a null result,
        // which the no-process path passes in.
        if (((ProcessConfig) this.owner).useDataManager) {
            if (((ProcessConfig) this.owner).engineAdapter != null) {
                ((ProcessConfig) this.owner).engineAdapter.stop(getId());
            }
            CacheManager manager = this.cacheManager;
            int taskId = getId();
            if (processListResult != null) {
                synchronized (manager.entries) {
                    manager.entries.put(taskId, processListResult);
                }
                manager.setFlag(taskId, false);
                List<ResultCallback> callbacks;
                // Callbacks are copied and cleared under the list's lock, so each waiting callback
                // fires once. They are then invoked after the lock is released.
                synchronized (manager.pendingCallbacks) {
                    callbacks = manager.pendingCallbacks.get(taskId);
                }
                if (callbacks != null) {
                    List pending = new ArrayList<>();
                    synchronized (callbacks) {
                        pending.addAll(callbacks);
                        callbacks.clear();
                    }
                    for (ResultCallback callback : (List<ResultCallback>) pending) {
                        callback.onComplete(processListResult);
                    }
                }
            }
        }
    }

    /**
     * Synchronized and guarded by started, so concurrent or repeated calls set up the rules only
     * once per instance.
     */
    private synchronized void init(Context context, ProcessConfig processConfig) {
        if (context != null) {
            if (processConfig != null && !this.started) {
                IniConfig.setIniAssetName(((ProcessConfig) this.owner).filterFileName);
                int userStrategy = ((ProcessConfig) this.owner).userDefaultStrategy;
                int preinstStrategy = ((ProcessConfig) this.owner).preinstDefaultStrategy;
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "user_default_c_strategy:" + userStrategy + ", preinst_default_c_stratety:" + preinstStrategy);
                }
                // Model filters run in the order they are added here: DynWhiteRule first, then
                // RecentUseRule.
                DynWhiteRule dynWhiteRule = new DynWhiteRule(this.context, userStrategy, preinstStrategy, processConfig.checkFlags);
                this.scanListeners.add(dynWhiteRule);
                this.pkgInfoMap = ((ProcessConfig) this.owner).recentAppInfoProvider.getAppInfos();
                int recentUseLimit = processConfig.recentUseHours;
                RecentUseRule recentUseRule = new RecentUseRule(this.context, recentUseLimit, this.pkgInfoMap, userStrategy);
                this.scanListeners.add(recentUseRule);
                // DefNotCleanRule is always the first process rule. The rules added after it can
                // override its verdict.
                DefNotCleanRule defNotCleanRule = new DefNotCleanRule(context, ((ProcessConfig) this.owner).launcherPackageFilter);
                this.infoCollectors.add(defNotCleanRule);
                // A nonzero ruleMode adds the advice, unused-service, account and social rules,
                // plus LastAppRule when checkLastApp is set. Mode 0 adds none of them and instead
                // turns on the process count cap.
                if (processConfig.ruleMode != 0) {
                    AdviceKeepRule adviceKeepRule = new AdviceKeepRule(context);
                    UnusedServiceRule unusedServiceRule = new UnusedServiceRule(context);
                    AccountRule accountRule = new AccountRule(context, ((ProcessConfig) this.owner).accountConfig);
                    SocialProcRule socialProcRule = new SocialProcRule(context, ((ProcessConfig) this.owner).socialConfig);
                    this.infoCollectors.add(adviceKeepRule);
                    this.infoCollectors.add(unusedServiceRule);
                    this.infoCollectors.add(accountRule);
                    this.infoCollectors.add(socialProcRule);
                    if (processConfig.checkLastApp) {
                        LastAppRule lastAppRule = new LastAppRule(context);
                        this.infoCollectors.add(lastAppRule);
                    }
                } else {
                    this.maxProcessCount = processConfig.maxProcessCount;
                }
                // The cache path requires memory sizes, so this combination is refused here,
                // before started is set.
                if (processConfig.useDataManager && !processConfig.scanMemory) {
                    throw new IllegalArgumentException("Using DataManager must scan memory size!!");
                }
                this.memoryEnabled = processConfig.scanMemory;
                if (processConfig.useDataManager) {
                    this.cacheManager = CacheManager.getInstance();
                }
                this.started = true;
            }
        }
    }
}
