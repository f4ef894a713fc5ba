/*
 * Holds the settings for one cloud process query and sorts candidate process models into a shared
 * pending list. addModels hands each model to addModel, which accepts or rejects it by queryType
 * and appends accepted ones to pendingModels while holding a lock on that list. The other public
 * fields carry inputs for other code to read, such as timeouts, cache ages, running processes and
 * services, filters and collaborators.
 */
package com.alterel.boost.powerengine.process.clond;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.task.PowerConfigBase;
import com.alterel.boost.powerengine.deps.EngineEnvironment;
import com.alterel.boost.powerengine.deps.Marker;
import com.alterel.boost.powerengine.process.battery.BatteryStatsReader;
import com.alterel.function.watcher.AppInfo;
import com.alterel.utilext.AppListLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 功能：用以收集进程状态，并进行分析的配置结构
 */
public final class CloudProcessConfig extends PowerConfigBase {
    /**
     * Returns true if at least one model was accepted, and false for an empty collection.
     */
    public final boolean addModels(Collection<ProcessModel> models) {
        boolean result = false;
        for (ProcessModel proc : models) {
            boolean right = addModel(proc);
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "addmodel:" + right + "," + (proc.pkgName == null ? "null" : proc.pkgName) + ","
                        + ", checkReason:" + proc.checkReason
                        + ", ipt:" + (proc.importance == null ? -1 : proc.importance.importance)
                        + ", fsvc:" + proc.foreground
                        + ", sys:" + proc.installType
                        + ", sysCore:" + proc.preinstInfo
                        + ", qtype:" + queryType
                        + ", sysup:" + ((proc.appFlags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0));
            }
            // The OR keeps the loop going after a hit, so every model is still offered; for
            // example rejected, accepted, rejected gives true.
            result |= right;
        }
        return result;
    }
    
    /**
     * Null models are rejected. Every type except 7 requires the model not to be hidden, and type
     * 7 accepts any non-null model.
     */
    private boolean addModel(ProcessModel model) {
        boolean accept = false;
        
        if (null != model) {
            // the query type decides which processes are collected
            switch (queryType) {
                case 0: {
                    // Type 0: visible and installType other than 4.
                    if (!model.hidden && 4 != model.installType) {
                        accept = true;
                    }
                } break;
                case 1: {
                    // Type 1 adds a requirement that the model be checked.
                    if (!model.hidden && 4 != model.installType && model.checked) {
                        accept = true;
                    }
                } break;
                case 2: {
                    // Type 2 drops the installType test but still needs checked.
                    if (!model.hidden && model.checked) {
                        accept = true;
                    }
                } break;
                case 3: {
                    // Type 3: visible, no preinstInfo, and either installType other than 4 or
                    // checked; for example installType 4 with checked true passes.
                    if (!model.hidden && !model.preinstInfo && (4 != model.installType || model.checked)) {
                        accept = true;
                    }
                } break;
                case 4: {
                    // Type 4 keeps the preinstInfo test but ignores installType and checked.
                    if (!model.hidden && !model.preinstInfo) {
                        accept = true;
                    }
                } break;
                case 7: {
                    accept = true;
                } break;
                case 5: {
                    // Type 5 tests visibility only.
                    if (!model.hidden) {
                        accept = true;
                    }
                } break;
                // Handles the starting value 6 and any unlisted type. Bit 0x80 of appFlags (an updated
                // system app) lets a model with installType 4 through.
                default: {
                    if (!model.hidden && (4 != model.installType || (model.appFlags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
                        accept = true;
                    }
                } break;
            }
        }
        
        if (accept) {
            // The lock is the list object itself, so concurrent addModel calls on one config never
            // interleave their appends, and other code can synchronize on the same list.
            synchronized (this.pendingModels) {
                this.pendingModels.add(model);
            }
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "addmodel:" + (model.pkgName == null ? "null" : model.pkgName) + ",pkg_status:" + model.pkgStatus);
            }
        }
        return accept;
    }
    
    public CloudProcessConfig() {
        super();
    }
    public boolean retryOnTimeout = true;
    public int maxRetries = 1;
    public boolean asyncMatch = false;
    public boolean allowBackground = true;
    public boolean allowForeground = true;
    public boolean skipSystem = false;
    public ProcCloudDefine.EXECUTE_TYPE executeType = ProcCloudDefine.EXECUTE_TYPE.SYNC;
    public Map<String, AppInfo> appInfos = null;
    public String reason = null;
    public int scene = 0;
    public String cacheSource = null;
    /**
     * Final, so the list that addModel locks and fills is always the same object.
     */
    public final List<ProcessModel> pendingModels = new ArrayList<ProcessModel>();
    public List<RunningAppProcessInfo> runningProcesses = null;
    public List<ActivityManager.RunningServiceInfo> runningServices = null;
    /**
     * Starts at 6, which no case lists, so a fresh config takes the default branch.
     */
    public int queryType = 6;
    public AppListLoader appListLoader = null;
    /**
     * Ten seconds; readTimeoutMs below has the same value.
     */
    public int connectTimeoutMs = 10000;
    public int readTimeoutMs = 10000;
    public short productId = 0;
    public String version = "";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000).
     */
    public long cacheDuration = 86400000L;
    /**
     * Seven days in milliseconds, seven times cacheDuration.
     */
    public long maxCacheAge = 604800000L;
    public List<ProcCloudDefine.CLOUD_APP_FILTER> appFilters = null;
    public EngineEnvironment engineAdapter = null;
    public Marker powerCallback = null;
    public BatteryStatsReader batteryStatsReader = null;
}
