/*
 * Builds a status record for each pending process, tries a cached cloud rule for it first, and
 * queries the cloud service in batches for the rest. It then runs the cached and cloud rules
 * through a RuleEngine and reports the outcome to a TaskListener. execute drives the whole flow
 * and captures musicActive and mediaButtonPkg, which dispatchResults later reads.
 * owner.executeType picks the mode: ASYNC hands the query to a CloudTaskThread, SYNC queries
 * inline, and NOT sends no statuses. In ASYNC mode the two threads share a lock and an
 * AtomicInteger so the listener is completed through exactly one dispatch, the one that sees the
 * counter reach the expected count.
 */
package com.alterel.boost.powerengine.process.clond;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessListResult;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.battery.BatteryStatsReader;
import com.alterel.boost.powerengine.process.clond.ext.AccountDetector;
import com.alterel.boost.powerengine.process.clond.ext.AudioProtectFilter;
import com.alterel.boost.powerengine.process.clond.ext.DownloadDetector;
import com.alterel.boost.powerengine.process.clond.ext.DynamicWhiteDetector;
import com.alterel.boost.powerengine.process.clond.ext.ForegroundServiceRuleMatcher;
import com.alterel.boost.powerengine.process.clond.ext.PackageNameDetector;
import com.alterel.boost.powerengine.process.clond.ext.PathRuleMatcher;
import com.alterel.boost.powerengine.process.clond.ext.ProcessRuleMatcher;
import com.alterel.boost.powerengine.process.clond.ext.RuleEngine;
import com.alterel.boost.powerengine.process.clond.ext.SaExistRule;
import com.alterel.boost.powerengine.process.clond.ext.SdkLevelRule;
import com.alterel.boost.powerengine.process.clond.ext.ServiceRuleMatcher;
import com.alterel.boost.powerengine.process.clond.ext.UnusedTimeDetector;
import com.alterel.boost.powerengine.task.PowerTask;
import com.alterel.boost.powerengine.task.TaskListener;
import com.alterel.sdk.cmpowercloudsdkjar.PowerSavingRulesQuery;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageStatus;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmRequestProtoJson;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmResponseProtoJson;
import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.exception.ModelException;
import com.alterel.sdk.cmtalker.model.CmObject;
import com.alterel.sdk.cmtalker.model.CmObjectList;
import com.alterel.function.watcher.AppInfo;
import com.alterel.utilext.AppListLoader;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.utilext.PackageExtras;
import com.alterel.utilext.PackageNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloudPowerTask extends PowerTask<CloudProcessConfig> {
    /**
     * Taken from the config when present, otherwise loaded in the constructor; it is later handed
     * to DownloadDetector during dispatch.
     */
    private AppListLoader appListLoader = null;
    /**
     * Captured once per execute from AudioManager. It gates the media-button lookup and the
     * audio-busy checks, and it is passed to SaExistRule and AudioProtectFilter.
     */
    private boolean musicActive = false;
    /**
     * Package of the media-button receiver component; it stays null unless music was active when
     * execute read the setting.
     */
    private String mediaButtonPkg = null;
    /**
     * Makes the blocking wait for the battery stats reader happen at most once per task instance.
     * It is set even when the wait timed out and is never reset, so a repeated execute does not
     * wait again.
     */
    private boolean batteryWaited = false;

    /**
     * Reads this.context and this.owner right after super(), so the superclass constructor must
     * already have set them. A fresh loader is filled from owner.runningProcesses.
     */
    public CloudPowerTask(Context context, CloudProcessConfig config) {
        super(context, config);
        if (config.appListLoader == null) {
            this.appListLoader = new AppListLoader();
            this.appListLoader.load(this.context, this.owner.runningProcesses);
            return;
        }
        this.appListLoader = config.appListLoader;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void execute(TaskListener aTaskListener) {
        // Even with nothing to do, a listener still receives the full onStart, onResult(null),
        // onComplete(null) sequence, so a caller waiting for completion is released.
        if (this.context == null || this.owner == null || this.owner.pendingModels.size() <= 0) {
            if (aTaskListener != null) {
                aTaskListener.onStart();
                aTaskListener.onResult(null);
                aTaskListener.onComplete(null);
            }
            return;
        }
        if (aTaskListener != null) {
            aTaskListener.onStart();
        }
        boolean update = false;
        ProcCloudCacheDB instance = ProcCloudCacheDB.getInstance(this.context, this.owner.cacheSource);
        long duration = this.owner.cacheDuration;
        long maxCacheAge = this.owner.maxCacheAge;
        // Cache timing is changed only when both values are non-negative. updateTimeOut takes the
        // larger of the two, for example duration 3600 with maxCacheAge 7200 gives updateTimeOut
        // 7200 and lastUpdate 3600; a negative value in either leaves the database settings
        // untouched.
        if (duration >= 0 && maxCacheAge >= 0) {
            update = true;
            instance.updateTimeOut = duration > maxCacheAge ? duration : maxCacheAge;
            instance.lastUpdate = duration;
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "cloud cache, updateTimeOut:" + instance.updateTimeOut + "," + instance.lastUpdate + ", update:" + update);
        }
        boolean isNetworkConnected = isNetworkConnected(this.context);
        // The cache is consulted only when allowBackground is set; otherwise cacheMap is null,
        // findCachedResult returns null for every package, and each package goes down the cloud
        // path.
        HashMap<String, CloudSnapshot> cacheMap = this.owner.allowBackground ? ProcCloudCacheDB.getInstance(this.context, this.owner.cacheSource).getCacheMap() : null;
        // Offline with no usable cache, no rule source exists, so the task ends with a null
        // result. onStart was already sent above, so only onResult and onComplete follow.
        if (!isNetworkConnected && (cacheMap == null || cacheMap.size() <= 0)) {
            if (aTaskListener != null) {
                aTaskListener.onResult(null);
                aTaskListener.onComplete(null);
            }
            return;
        }
        Map<String, AppInfo> map = this.owner.appInfos;
        PackageExtras packageExtras = null;
        CmObjectList statuses = CmObject.Factory.createList(CmPackageStatus.class);
        CmObjectList cachedRules = CmObject.Factory.createList(CmPackageRule.class);
        AudioManager audioManager;
        boolean isMusicActive;
        // "audio" is the AUDIO_SERVICE name; a missing service counts as no music playing.
        if (this.context != null && (audioManager = (AudioManager) this.context.getSystemService("audio")) != null) {
            isMusicActive = audioManager.isMusicActive();
        } else {
            isMusicActive = false;
        }
        this.musicActive = isMusicActive;
        this.mediaButtonPkg = getMediaButtonPackage(this.context, this.musicActive);
        HashMap<String, CacheResult> cacheResults = new HashMap<>();
        long startTime = System.currentTimeMillis();
        // Built once before the loop; its package set supplies bit 512 for every process.
        AudioPackageSet audioPackageSet = new AudioPackageSet(this.context);
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "gcm query time: " + (System.currentTimeMillis() - startTime));
        }
        for (ProcessModel processModel : this.owner.pendingModels) {
            if (processModel == null || TextUtils.isEmpty(processModel.pkgName)) {
                continue;
            }
            // The normalized name keys cacheResults and is sent as P in the status. The raw
            // pkgName is still used for the appInfo lookup, the cache lookup and the Pn field.
            String normalizedName = PackageNames.normalize(processModel.pkgName);
            if (TextUtils.isEmpty(normalizedName)) {
                continue;
            }
            AppInfo appInfo;
            if (map == null) {
                appInfo = null;
            } else {
                appInfo = map.get(processModel.pkgName);
            }
            long lastOpenTime;
            if (appInfo == null) {
                lastOpenTime = 0;
            } else {
                lastOpenTime = appInfo.getLastOpenTime();
            }
            String mediaPkg = this.mediaButtonPkg;
            // Status code bit flags describing the package's current state
            long stateCode;
            if (processModel == null) {
                stateCode = 0;
            } else {
                // Each bit is added at most once, so the additions act like OR. For example,
                // socialType 1, installType 4, foreground and pkgStatus 0 give 1 + 64 + 128 + 1024
                // = 1217. This code is both the key into cached states and the S field sent to the
                // cloud.
                stateCode = 0;
                if (processModel.socialType == 1) {
                    stateCode = 1;
                }
                // The media-button owner gets bit 2 without consulting battery stats; other
                // packages are checked for audio use only while music is playing.
                if (!TextUtils.isEmpty(mediaPkg) && mediaPkg.equals(processModel.pkgName)) {
                    stateCode += 2;
                } else if (this.owner.batteryStatsReader != null && this.musicActive) {
                    // The first call may block up to 2.5 seconds for battery stats to become
                    // ready; later calls return at once.
                    waitForBatteryHelper();
                    if (this.owner.batteryStatsReader.isAudioBusy(processModel.pkgName)) {
                        stateCode += 2;
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", new StringBuilder("power_cache_save:")
                                    .append(processModel.pkgName == null ? "" : processModel.pkgName).append(", audio").toString());
                        }
                    }
                }
                if (this.owner.batteryStatsReader != null) {
                    waitForBatteryHelper();
                    if (this.owner.batteryStatsReader.isSensorBusy(processModel.pkgName)) {
                        stateCode += 4;
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", new StringBuilder("power_cache_save:")
                                    .append(processModel.pkgName == null ? "" : processModel.pkgName).append(", gps").toString());
                        }
                    }
                }
                // Bits 128 and 256 are only ever set for installType 4; a foreground or updated
                // system app with another install type adds nothing here.
                if (processModel.installType == 4) {
                    stateCode += 64;
                    if (processModel.foreground) {
                        stateCode += 128;
                    }
                    if ((processModel.appFlags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
                        stateCode += 256;
                    }
                }
                String packageName = processModel.pkgName;
                if (!TextUtils.isEmpty(packageName) ? audioPackageSet.packages.contains(packageName) : false) {
                    stateCode += 512;
                }
                if (processModel.pkgStatus != 1) {
                    stateCode += 1024;
                }
            }
            // A hit returns the JSON text of a cached rule for this exact state code. If that text
            // is unparseable or yields no rule, the package falls through to the cloud path as if
            // there were no cache.
            CachedRule cachedRule = findCachedResult(processModel, stateCode, cacheMap);
            String json = cachedRule == null ? null : cachedRule.json;
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    CmPackageRule cmPackageRule = CmObject.Factory.create(jsonObject, CmPackageRule.class);
                    if (cmPackageRule != null) {
                        // allowForeground only decides whether the cached rule takes part in
                        // matching; the CacheResult below is recorded either way.
                        if (this.owner.allowForeground) {
                            cachedRules.add(cmPackageRule);
                        }
                        CacheResult cacheResult = new CacheResult();
                        cacheResult.process = processModel;
                        // A cache entry carries no status and fromCloud false. If the package is
                        // also queried below, the cloud entry replaces it under the same
                        // normalized name.
                        cacheResult.rule = null;
                        cacheResult.fromCloud = false;
                        cacheResult.lastOpenTime = lastOpenTime;
                        cacheResults.put(normalizedName, cacheResult);
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", new StringBuilder("power_cloud_cache:")
                                    .append(processModel.pkgName == null ? "null" : processModel.pkgName).append(",,json:")
                                    .append(cmPackageRule.getInnerJSONObject().toString()).append(", out:")
                                    .append(cachedRule != null && cachedRule.valid).append(", applycache:")
                                    .append(this.owner.allowForeground).append(", scode:").append(stateCode)
                                    .append("\uff0cpkg_status:").append(processModel.pkgStatus).toString());
                        }
                        // A cached state that is not active ends work on the package here, so it
                        // is never sent to the cloud. An active cached state still gets a fresh
                        // cloud query.
                        if (cachedRule != null && !cachedRule.valid) {
                            continue;
                        }
                    }
                }
            }
            // In NOT mode no status is built, so only cached rules can reach dispatch.
            if (this.owner.executeType != ProcCloudDefine.EXECUTE_TYPE.NOT) {
                // Created lazily, and only once per execute, the first time a status is needed.
                if (packageExtras == null) {
                    packageExtras = new PackageExtras(this.context);
                }
                String extra = packageExtras.getExtra(processModel.pkgName);
                CmPackageStatus cmPackageStatus;
                if (processModel != null && !TextUtils.isEmpty(normalizedName)) {
                    long unusedSeconds = 0;
                    // lastOpenTime 0 means unknown and gives 0 seconds. Opened 1500 ms ago gives
                    // 1; 400 ms ago divides to 0 but is raised to 1 because some time passed. A
                    // future timestamp leaves 0.
                    if (0 != lastOpenTime) {
                        long elapsed = System.currentTimeMillis() - lastOpenTime;
                        unusedSeconds = elapsed / 1000;
                        if (unusedSeconds <= 0) {
                            unusedSeconds = elapsed > 0 ? 1 : 0;
                        }
                    }
                    int priority = processModel.versionCode;
                    // A negative versionCode is sent as 0.
                    int size = priority < 0 ? 0 : priority;
                    cmPackageStatus = CmObject.Factory.create(CmPackageStatus.class);
                    cmPackageStatus.setP(normalizedName);
                    cmPackageStatus.setV(size);
                    cmPackageStatus.setC(extra == null ? "" : extra);
                    // The cast keeps only the low byte, so an installType above 127 is sent
                    // wrapped around.
                    cmPackageStatus.setO((byte) processModel.installType);
                    cmPackageStatus.setU(unusedSeconds);
                    cmPackageStatus.setS(stateCode);
                    cmPackageStatus.setPn(processModel.pkgName);
                } else {
                    cmPackageStatus = null;
                }
                if (cmPackageStatus != null) {
                    statuses.add(cmPackageStatus);
                    CacheResult cacheResult2 = new CacheResult();
                    cacheResult2.process = processModel;
                    cacheResult2.rule = cmPackageStatus;
                    cacheResult2.fromCloud = true;
                    cacheResult2.lastOpenTime = lastOpenTime;
                    cacheResults.put(normalizedName, cacheResult2);
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud", new StringBuilder("power_cloud_item:")
                                .append(processModel.pkgName == null ? "null" : processModel.pkgName).append(",,queryjson:")
                                .append(cmPackageStatus.getInnerJSONObject().toString()).append(", out:")
                                .append(cachedRule != null && cachedRule.valid).append(", scode:").append(stateCode)
                                .append("\uff0cpkg_status:").append(processModel.pkgStatus).toString());
                    }
                }
            }
        }
        CmObjectList<CmPackageRule> cloudRules = null;
        if (this.owner.executeType == ProcCloudDefine.EXECUTE_TYPE.ASYNC) {
            ArrayList<ProcessModel> processList = new ArrayList<>();
            Object lock = new Object();
            // expected counts the parties that increment the shared counter: this thread, plus the
            // query thread when there is something to query. Only the party whose increment
            // reaches expected sees finished true.
            boolean startThread = statuses.size() > 0;
            AtomicInteger atomicInteger = new AtomicInteger(0);
            int expected = startThread ? 2 : 1;
            if (startThread) {
                // The thread receives the same counter, lock, expected count, result map and
                // process list, so both dispatches can coordinate.
                new CloudTaskThread(this, "power_async_cloud", statuses, atomicInteger, lock, expected, cacheResults, aTaskListener, processList).start();
            }
            // The dispatch runs while holding lock, the same lock object handed to the query
            // thread. Dispatch calls that synchronize on it therefore run one at a time.
            synchronized (lock) {
                // With no statuses, expected is 1 and this increment finishes at once. With a
                // query thread, this call is finished only if that thread incremented first.
                boolean finished = atomicInteger.incrementAndGet() == expected;
                // Only cached rules are dispatched here and cloudRules is null, so this call never
                // saves anything to the cache.
                dispatchResults(cachedRules, null, cacheResults, aTaskListener, finished, processList);
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "proc cloud task, finish:" + finished + ", start_thread:" + startThread);
                }
            }
        } else {
            // SYNC blocks on the network here. In NOT mode cloudRules stays null and only cached
            // rules are dispatched; either way this single dispatch is the finishing one.
            if (this.owner.executeType == ProcCloudDefine.EXECUTE_TYPE.SYNC) {
                cloudRules = queryCloudRules(statuses);
            }
            // Merging gives a cloud rule priority over a cached rule for the same package.
            dispatchResults(mergeRules(cachedRules, cloudRules), cloudRules, cacheResults, aTaskListener, true, null);
        }
    }

    /**
     * Mobile is checked before Wi-Fi, and CONNECTING counts as connected. An exception from either
     * lookup counts as not connected for that type only, so the other type is still tried.
     */
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        try {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        try {
            NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo2 != null) {
                NetworkInfo.State state2 = networkInfo2.getState();
                if (state2 == NetworkInfo.State.CONNECTED || state2 == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Exception e2) {
        }
        return false;
    }

    /**
     * The setting holds a flattened ComponentName. The result is null when music is not active,
     * the setting is empty or unparseable, or reading it throws.
     */
    private static String getMediaButtonPackage(Context context, boolean musicActive) {
        String packageName = null;
        if (musicActive) {
            try {
                String value = Settings.System.getString(context.getContentResolver(), "media_button_receiver");
                if (!TextUtils.isEmpty(value)) {
                    ComponentName component = ComponentName.unflattenFromString(value);
                    if (component != null) {
                        packageName = component.getPackageName();
                    }
                }
            } catch (Exception e) {
            }
        }
        return packageName;
    }

    /**
     * Matches on each rule's M field, ignoring case. A null rule, or one whose getM throws, is
     * skipped rather than ending the search.
     */
    private static boolean containsPackage(String packageName, CmObjectList<CmPackageRule> rules) {
        if (TextUtils.isEmpty(packageName) || rules == null || rules.size() <= 0) {
            return false;
        }
        Iterator it = rules.iterator();
        while (it.hasNext()) {
            CmPackageRule cmPackageRule = (CmPackageRule) it.next();
            String m = null;
            if (cmPackageRule != null) {
                try {
                    m = cmPackageRule.getM();
                } catch (BaseException e) {
                    e.printStackTrace();
                    m = null;
                }
            }
            if (!TextUtils.isEmpty(m) && m.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cached rules whose M also appears among the cloud rules are dropped, and so are cached rules
     * with empty M. Kept cached rules come first, then every non-null cloud rule. Example: cached
     * a and b with cloud B and c gives a, B, c.
     */
    private static CmObjectList<CmPackageRule> mergeRules(CmObjectList<CmPackageRule> cachedRules, CmObjectList<CmPackageRule> cloudRules) {
        CmObjectList merged = CmObject.Factory.createList(CmPackageRule.class);
        if (cachedRules != null) {
            CmObjectList keptCached = CmObject.Factory.createList(CmPackageRule.class);
            Iterator it = cachedRules.iterator();
            while (it.hasNext()) {
                CmPackageRule cmPackageRule = (CmPackageRule) it.next();
                String m = null;
                if (cmPackageRule != null) {
                    try {
                        m = cmPackageRule.getM();
                    } catch (BaseException e) {
                        e.printStackTrace();
                        m = null;
                    }
                }
                if (!TextUtils.isEmpty(m)) {
                    if (containsPackage(m, cloudRules)) {
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", "remove_cache:" + m);
                        }
                    } else {
                        keptCached.add(cmPackageRule);
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", "keep_cache:" + m);
                        }
                    }
                }
            }
            // Survivors go into a separate list first and are then copied over, skipping nulls, so
            // merged holds kept cached rules before any cloud rule.
            it = keptCached.iterator();
            while (it.hasNext()) {
                CmPackageRule cmPackageRule2 = (CmPackageRule) it.next();
                if (cmPackageRule2 != null) {
                    merged.add(cmPackageRule2);
                }
            }
        }
        // Cloud rules are added without checking M, so a cloud rule with an empty M is still kept.
        if (cloudRules != null) {
            Iterator it = cloudRules.iterator();
            while (it.hasNext()) {
                CmPackageRule cmPackageRule2 = (CmPackageRule) it.next();
                if (cmPackageRule2 != null) {
                    merged.add(cmPackageRule2);
                }
            }
        }
        return merged;
    }

    /**
     * Returns null for a null or empty input; otherwise it returns a list that may be empty if
     * every batch failed. A failed batch is skipped and later batches are still sent. Example: 150
     * statuses are sent as 64, 64 and 22 in three requests.
     */
    final CmObjectList<CmPackageRule> queryCloudRules(CmObjectList<CmPackageStatus> statuses) {
        CmObjectList rules = null;
        if (statuses != null) {
            int size = statuses.size();
            if (statuses.size() > 0) {
                rules = CmObject.Factory.createList(CmPackageRule.class);
                CmObjectList batch = CmObject.Factory.createList(CmPackageStatus.class);
                int batchSize = 0;

                // MCC, locale, reason and scene are computed once and shared by every batch.
                short simMcc = getSimMcc();
                String locale = "";
                // Language and country are joined and lowercased, so en with US becomes en-us; an
                // empty language sends an empty locale even when a country exists.
                String language = Locale.getDefault().getLanguage();
                if (!TextUtils.isEmpty(language)) {
                    String country = Locale.getDefault().getCountry();
                    if (!TextUtils.isEmpty(country)) {
                        language = language + "-" + country;
                    }
                    locale = language;
                }
                String lowerLocale = locale.toLowerCase();
                String reason = this.owner.reason;
                String scene = Integer.toString(this.owner.scene);
                int index = 0;
                // Statuses are sent in batches of at most 64
                while (index < size) {
                    int nextBatchSize;
                    batch.add(statuses.get(index));
                    int batchSizeNow = batchSize + 1;
                    // A batch is flushed when it reaches 64 entries or when the last status has
                    // been added, so the final partial batch is never left unsent.
                    if (batchSizeNow == 64 || index + 1 == size) {
                        CmResponseProtoJson requestCloudRules = requestCloudRules(simMcc, lowerLocale, reason, scene, batch);
                        if (requestCloudRules != null) {
                            CmObjectList<CmPackageRule> batchRules = requestCloudRules.getS();
                            if (batchRules != null) {
                                try {
                                    rules.addAll(batchRules);
                                } catch (ModelException e) {
                                    e.printStackTrace();
                                    if (ProcCloudDefine.DEBUG) {
                                        // language was already copied into lowerLocale, so
                                        // overwriting it here only affects this log line, not
                                        // later requests.
                                        language = e.toString();
                                        StringBuilder stringBuilder = new StringBuilder("power_cloud_after_bugbug:");
                                        if (language == null) {
                                            language = "";
                                        }
                                        Log.d("cm_power_cloud", stringBuilder.append(language).toString());
                                    }
                                }
                            }
                            if (ProcCloudDefine.DEBUG) {
                                Log.d("cm_power_cloud", "power_cloud_after:" + batchSizeNow + ", allSize:" + size + "," + requestCloudRules.getInnerJSONObject().toString());
                            }
                        }
                        // A new list is started because the flushed list was passed into the
                        // request object.
                        nextBatchSize = 0;
                        batch = CmObject.Factory.createList(CmPackageStatus.class);
                    } else {
                        nextBatchSize = batchSizeNow;
                    }
                    index++;
                    batchSize = nextBatchSize;
                }
            }
        }
        return rules;
    }

    /**
     * Returns null for an empty list. A failing call is retried with no delay until failures exceed
     * owner.maxRetries, so maxRetries 2 allows 3 attempts. Exception code 20002 stops at once, and
     * so do 20005 and 20001 unless owner.retryOnTimeout is set. Only BaseException is caught.
     */
    private CmResponseProtoJson requestCloudRules(short mcc, String language, String reason, String scene, CmObjectList<CmPackageStatus> list) {
        if (list == null || list.size() <= 0 || this.owner == null) {
            return null;
        }
        CmRequestProtoJson cmRequestProtoJson = CmObject.Factory.create(CmRequestProtoJson.class);
        cmRequestProtoJson.setPs(list);
        // Device model is sent as manufacturer_model, with placeholder words when a property is
        // absent.
        cmRequestProtoJson.setM(SystemProperties.get("ro.product.manufacturer", "unknownManufacturer") + "_" + SystemProperties.get("ro.product.model", "unknownModel"));
        cmRequestProtoJson.setA(Build.VERSION.SDK_INT);
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "power_cloud_before, c_timeout:" + this.owner.connectTimeoutMs + ", r_timeout:" + this.owner.readTimeoutMs + ", timeout_retry:" + this.owner.retryOnTimeout + ", js:" + cmRequestProtoJson.getInnerJSONObject().toString());
        }
        int failures = 0;
        // The loop ends only through a return: on success, on a stop code, or once failures exceed
        // maxRetries.
        while (true) {
            try {
                SystemClock.elapsedRealtime();
                CmResponseProtoJson newPowerCloudQuery = PowerSavingRulesQuery.newPowerCloudQuery(this.owner.productId, this.owner.version, mcc, language, reason, scene, cmRequestProtoJson, this.owner.connectTimeoutMs, this.owner.readTimeoutMs);
                list.size();
                markQueryTime();
                return newPowerCloudQuery;
            } catch (BaseException e) {
                int exceptionRet = e.getExceptionRet();
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "Buggy " + exceptionRet);
                }
                e.printStackTrace();
                if (BaseException.QUERY_FAILED == exceptionRet) {
                    list.size();
                    markQueryTime();
                    return null;
                }
                if ((BaseException.READ_TIMEOUT == exceptionRet || BaseException.CONNECT_TIMEOUT == exceptionRet) && !this.owner.retryOnTimeout) {
                    list.size();
                    markQueryTime();
                    return null;
                }
                list.size();
                markQueryTime();
                failures++;
                if (failures > this.owner.maxRetries) {
                    return null;
                }
            }
        }
    }

    private void markQueryTime() {
        if (this.owner.powerCallback != null) {
            SystemClock.elapsedRealtime();
        }
    }

    /**
     * The early branch covers no rules or no cached results. It completes the listener only when
     * finished, wrapping processList in a ProcessListResult when one is given and otherwise
     * reporting null. It still hands any cloud rules to the background cache save.
     */
    final void dispatchResults(CmObjectList<CmPackageRule> rules, CmObjectList<CmPackageRule> cloudRules, HashMap<String, CacheResult> cacheResults, TaskListener taskListener, boolean finished, ArrayList<ProcessModel> processList) {
        if (this.owner == null || rules == null || rules.size() <= 0 || cacheResults == null || cacheResults.size() <= 0) {
            if (taskListener != null && finished) {
                ProcessListResult processListResult = null;
                int count = 0;
                if (processList != null) {
                    processListResult = new ProcessListResult(this.owner.engineAdapter);
                    processListResult.setProcessList(processList);
                    count = processList.size();
                }
                taskListener.onResult(processListResult);
                taskListener.onComplete(processListResult);
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "power_process_end_null: " + finished + ", size:" + count);
                }
            }
            saveCacheInBackground(cloudRules, cacheResults);
            return;
        }
        // Collects rules for the callback; this method itself never adds to it.
        CmObjectList savedRules = CmObject.Factory.createList(CmPackageRule.class);
        RuleEngine ruleEngine = new RuleEngine(this.owner.asyncMatch);
        // Maps each normalized name back to its raw package name, since rules and cacheResults are
        // keyed by normalized names.
        HashMap<String, String> originalNames = new HashMap<>();
        if (this.owner.appInfos != null) {
            for (AppInfo appInfo : this.owner.appInfos.values()) {
                originalNames.put(PackageNames.normalize(appInfo.getPackageName()), appInfo.getPackageName());
            }
        }
        if (!(this.owner == null || this.context == null)) {
            // Matchers are registered in this fixed sequence, and the engine receives them in this
            // order.
            ruleEngine.addMatcher(new PackageNameDetector());
            ruleEngine.addMatcher(new PathRuleMatcher(cacheResults));
            ruleEngine.addMatcher(new ProcessRuleMatcher(this.owner.runningProcesses));
            ruleEngine.addMatcher(new ServiceRuleMatcher(this.owner.runningServices));
            ruleEngine.addMatcher(new AccountDetector(this.context));
            ruleEngine.addMatcher(new UnusedTimeDetector(this.owner.appInfos, originalNames));
            ruleEngine.addMatcher(new ForegroundServiceRuleMatcher(cacheResults));
            ruleEngine.addMatcher(new DynamicWhiteDetector(cacheResults));
            ruleEngine.addMatcher(new SdkLevelRule());
            ruleEngine.addMatcher(new SaExistRule(this.musicActive));
            ruleEngine.addMatcher(new DownloadDetector(this.appListLoader));
        }
        if (!(this.owner == null || this.context == null)) {
            // The filter uses the music state and media-button package that execute captured
            // before dispatch.
            ruleEngine.filters.add(new AudioProtectFilter(this.owner.appInfos, originalNames, this.mediaButtonPkg, this.musicActive));
        }
        // The callback receives the finished flag and processList, so completing the listener and
        // saving the cache happen from there once matching is done.
        ruleEngine.processRules(rules, new CloudRuleCallback(this, cacheResults, taskListener, cloudRules, savedRules, finished, processList));
    }

    /**
     * A save is posted only when the cloud returned rules and there are results to attach. It runs
     * on the background thread, so the caller is not blocked.
     */
    final void saveCacheInBackground(CmObjectList<CmPackageRule> cloudRules, HashMap<String, CacheResult> cacheResults) {
        if (cloudRules != null && cloudRules.size() > 0 && cacheResults != null && cacheResults.size() > 0) {
            BackgroundThread.post(new CloudCacheSaveTask(this, cloudRules, cacheResults));
        }
    }

    /**
     * The snapshot is found by raw package name and used only while its timestamp equals the
     * process's lastUpdateTime; a stale snapshot returns null. The first record holding an
     * unblocked state for this exact code wins. Its active flag becomes valid, and the record's
     * packageName field supplies the JSON that execute parses.
     */
    private static CachedRule findCachedResult(ProcessModel processModel, long stateCode, HashMap<String, CloudSnapshot> snapshots) {
        CachedRule cachedRule = null;
        if (!(snapshots == null || snapshots.size() <= 0 || processModel == null || TextUtils.isEmpty(processModel.pkgName))) {
            CloudSnapshot cloudSnapshot = snapshots.get(processModel.pkgName);
            if (cloudSnapshot != null && cloudSnapshot.stamp.timestamp == processModel.lastUpdateTime) {
                Iterator it = cloudSnapshot.entries.iterator();
                while (it.hasNext()) {
                    PackageRecord packageRecord = (PackageRecord) it.next();
                    if (!(packageRecord == null || packageRecord.statesById == null)) {
                        ProcessState processState = packageRecord.statesById.get(Long.valueOf(stateCode));
                        if (!(processState == null || processState.blocked)) {
                            cachedRule = new CachedRule();
                            cachedRule.valid = processState.active;
                            cachedRule.json = packageRecord.packageName;
                            return cachedRule;
                        }
                    }
                }
                return null;
            }
        }
        return cachedRule;
    }

    /**
     * Takes the first three characters of the SIM operator as the MCC, so "310260" gives 310. A
     * missing, short or non-numeric operator makes parseShort throw, and the result is 0.
     */
    private short getSimMcc() {
        String substring;
        short mcc;
        short unknown = 0;
        if (this.context == null) {
            return unknown;
        }
        if (this.context == null) {
            substring = null;
        } else {
            String simOperator = ((TelephonyManager) this.context.getSystemService("phone")).getSimOperator();
            if (simOperator == null || simOperator.length() < 3) {
                substring = null;
            } else {
                substring = new StringBuilder().append(simOperator.substring(0, 3)).toString();
            }
        }
        try {
            mcc = Short.parseShort(substring);
        } catch (Exception e) {
            mcc = unknown;
        }
        return mcc;
    }

    /**
     * The ready flag is read inside the lock's synchronized block, so a notify sent before this
     * point is not missed. A single timed wait of 2500 ms is used, so the wait ends on any notify,
     * on the timeout or on a spurious wakeup without rechecking ready.
     */
    private void waitForBatteryHelper() {
        if (this.owner != null && this.owner.batteryStatsReader != null && !this.batteryWaited) {
            BatteryStatsReader batteryStatsReader = this.owner.batteryStatsReader;
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "battery helper wait");
            }
            synchronized (batteryStatsReader.lock) {
                try {
                    if (!batteryStatsReader.ready) {
                        batteryStatsReader.lock.wait(2500);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "battery helper wait finish");
            }
            // Set even if the reader never became ready, so later callers query the reader without
            // waiting again.
            this.batteryWaited = true;
        }
    }
}
