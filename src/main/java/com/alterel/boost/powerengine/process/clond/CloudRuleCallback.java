/*
 * Applies cloud verdicts to cached processes and delivers them to a TaskListener. Each
 * onRuleProcessed call resolves the rule's getM() key in the shared cache map and may change the
 * ProcessModel's check and strategy fields. It then collects the process and calls
 * listener.onUpdate. When this is the finishing batch, onComplete delivers the collected list
 * through onResult and onComplete. It always hands the queued rules and the cache map to
 * owner.saveCacheInBackground. onComplete reads what the onRuleProcessed calls gathered, so it is
 * meant to follow them.
 */
package com.alterel.boost.powerengine.process.clond;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessFilter;
import com.alterel.boost.powerengine.process.ProcessListResult;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.clond.ext.RuleCallback;
import com.alterel.boost.powerengine.process.clond.ext.RuleResult;
import com.alterel.boost.powerengine.task.TaskListener;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.model.CmObjectList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles each processed cloud rule. It updates the cached ProcessModel keyed by the rule and
 * reports it. Parsed rules found in cloudRules go into resultList for saving in onComplete.
 */
final class CloudRuleCallback implements RuleCallback {
    /**
     * Gets one entry per onRuleProcessed call that found a cached process, so a process appears
     * twice if its key repeats.
     */
    private final ArrayList<ProcessModel> processes;
    final HashMap cacheMap;
    /**
     * When false, onComplete skips the listener entirely but still requests the cache save.
     */
    final boolean finished;
    /**
     * May be null; when present, it is appended to under its own monitor and handed to the
     * listener in place of this batch alone.
     */
    final ArrayList sharedResults;
    final TaskListener listener;
    final CmObjectList cloudRules;
    final CmObjectList resultList;
    final CloudPowerTask owner;

    CloudRuleCallback(CloudPowerTask task, HashMap map,
                      TaskListener taskListener, CmObjectList cloudRules, CmObjectList savedRules,
                      boolean finished, ArrayList results) {
        this.owner = task;
        this.cacheMap = map;
        this.listener = taskListener;
        this.cloudRules = cloudRules;
        this.resultList = savedRules;
        this.finished = finished;
        this.sharedResults = results;
        this.processes = new ArrayList<>();
    }

    @Override
    public final void onRuleProcessed(CmPackageRule rule, RuleResult result) {
        // A null rule or result is neither reported nor queued for saving.
        if ((rule == null) || (result == null)) {
            return;
        }
        String key = null;
        try {
            key = rule.getM();
        } catch (BaseException localBaseException) {
            localBaseException.printStackTrace();
        }
        CacheResult cacheResult = null;
        if (!TextUtils.isEmpty(key)) {
            cacheResult = (CacheResult) this.cacheMap.get(key);
        }
        // Without a cached process nothing is updated or reported, but a parsed rule from
        // cloudRules is still queued.
        if ((cacheResult == null) || (cacheResult.process == null)) {
            if ((result.parsed) && (this.cloudRules != null) && (this.cloudRules.contains(rule))) {
                this.resultList.add(rule);
            }
            return;
        }
        boolean updated = false;
        // A rule is applied when it matched or asks for protection, unless the app filters below
        // veto it.
        boolean apply = (result.matched) || (result.protect);
        if (apply) {
            ProcessModel process = cacheResult.process;
            CloudProcessConfig config = (CloudProcessConfig) this.owner.owner;
            boolean filtered = false;
            // Filtering runs only with a config holding a non-empty appFilters list; otherwise
            // apply stays as computed above.
            if ((process != null) && (config != null) && (config.appFilters != null) && (config.appFilters.size() > 0)) {
                filtered = ProcessFilter.isFiltered(process, config.appFilters);
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "power_process_filter_cloud_scan:" + filtered + "," + (process.pkgName == null ? "null" : process.pkgName) + ",checkreason:" + process.checkReason + ", pkg_status:" + process.pkgStatus);
                }
            }
            if (filtered) {
                apply = false;
            }
        }
        // The detail is stored even when the rule is not applied.
        cacheResult.process.cloudDetail = result.detail;
        if (apply) {
            switch (result.processCode) {
                case 1:
                    // Code 1 unchecks only a checked, non-ignored process whose checkReason is not
                    // 1. Example: a checked process with no protect and fromCloud false ends with
                    // checked false, keepReason 6 and checkReason 12.
                    if ((cacheResult.process.ignored) || (!cacheResult.process.checked) || (cacheResult.process.checkReason == 1)) {
                        break;
                    }
                    cacheResult.process.checked = false;
                    if (result.protect) {
                        cacheResult.process.keepReason = 8;
                        cacheResult.process.checkReason = 21;
                    } else {
                        cacheResult.process.keepReason = 6;
                        cacheResult.process.checkReason = (cacheResult.fromCloud ? 13 : 12);
                    }
                    updated = true;
                    break;
                case 2:
                case 3:
                    // Codes 2 and 3 re-check an unchecked or ignored process, unless its
                    // checkReason is 3 or 20, which are left untouched.
                    if ((cacheResult.process.checkReason != 3) && (cacheResult.process.checkReason != 20)) {
                        if ((!cacheResult.process.checked) || (cacheResult.process.ignored)) {
                            cacheResult.process.ignored = false;
                            cacheResult.process.checked = true;
                            cacheResult.process.keepReason = 0;
                            cacheResult.process.checkReason = (cacheResult.fromCloud ? 16 : 15);
                        }
                    }
                    int i;
                    // Code 2 maps to strategy 1 and code 3 to strategy 2. cloudStrategy is always
                    // set, but cleanStrategy and strategySource are set only for a process that
                    // ends up checked, not ignored and not at checkReason 1. Example: an unchecked
                    // process with checkReason 20 gets cloudStrategy, then breaks with updated
                    // false.
                    if (result.processCode == 2) {
                        i = 1;
                    } else {
                        i = 2;
                    }
                    cacheResult.process.cloudStrategy = i;
                    if ((cacheResult.process.ignored) || (!cacheResult.process.checked) || (cacheResult.process.checkReason == 1)) {
                        break;
                    }
                    cacheResult.process.cleanStrategy = i;
                    cacheResult.process.strategySource = (cacheResult.fromCloud ? 1 : 2);
                    updated = true;
                    break;
                default:
                    break;
            }
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "power_process_update:" + updated + "," + (cacheResult.process.pkgName == null ? "null" : cacheResult.process.pkgName) + ",,checkreason:" + cacheResult.process.checkReason + ",keep:" + cacheResult.process.keepReason + ",cleanStrategy:" + cacheResult.process.cleanStrategy + ",source:" + cacheResult.process.strategySource + ",check:" + cacheResult.process.checked + ",pkg_status:" + cacheResult.process.pkgStatus);
            }
        }
        // Every cached process that reaches here is collected and reported, whether or not it was
        // applied or changed.
        this.processes.add(cacheResult.process);
        if (this.listener != null) {
            this.listener.onUpdate(cacheResult.process);
        }
        // A rule is queued for the cache save only when parsed and present in cloudRules.
        if ((result.parsed) && (this.cloudRules != null) && (this.cloudRules.contains(rule))) {
            this.resultList.add(rule);
        }
    }

    @Override
    public final void onComplete() {
        int size = 0;
        if ((this.listener != null) && (this.finished)) {
            ProcessListResult localProcessListResult = new ProcessListResult(((CloudProcessConfig) this.owner.owner).engineAdapter);
            if (this.sharedResults != null) {
                // The append and the size read share one lock, so size counts this batch together
                // with every batch appended earlier.
                synchronized (this.sharedResults) {
                    this.sharedResults.addAll(this.processes);
                    size = this.sharedResults.size();
                }
                // The listener is given the shared list, which holds every batch appended so far.
                localProcessListResult.setProcessList(this.sharedResults);
            } else {
                localProcessListResult.setProcessList(this.processes);
                size = this.processes.size();
            }
            // Both callbacks get the same result object, onResult first.
            this.listener.onResult(localProcessListResult);
            this.listener.onComplete(localProcessListResult);
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "power_process_end: " + this.finished + ", size:" + size);
        }
        // Runs whether or not the listener was notified, so queued rules are saved even for
        // batches that are not the last.
        this.owner.saveCacheInBackground(this.resultList, this.cacheMap);
    }
}
