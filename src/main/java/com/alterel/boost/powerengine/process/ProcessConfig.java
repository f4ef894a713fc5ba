package com.alterel.boost.powerengine.process;

import com.alterel.boost.powerengine.deps.AppInfoSource;
import com.alterel.boost.powerengine.deps.BoostSettings;
import com.alterel.boost.powerengine.deps.EngineEnvironment;
import com.alterel.boost.powerengine.deps.Marker;
import com.alterel.boost.powerengine.deps.PkgIndex;
import com.alterel.boost.powerengine.deps.StrategyLookup;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.boost.powerengine.task.PowerConfigBase;
import com.alterel.boost.powerengine.task.TaskListener;
import com.cmcm.rtstub.RTApiManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * What a ProcessScanner scans with. strategyLookup, pkgIndex and appInfoProvider must be set.
 */
public final class ProcessConfig extends PowerConfigBase {
    /** The scan type (EngineConstants.BOOST or POWER); TaskGroup sets it. */
    public int scanType;
    /** Lists every process through the rtstub app when it is connected. */
    public RTApiManager rtApiManager;
    /**
     * The cloud step: 0 none, 1 sync on its own thread, 2 sync, 3 cache only, 4 async, 5 async with
     * the answers only cached, 6 as 5 but leaving the cached rules unapplied.
     */
    public int cloudQueryType = 0;
    public EngineEnvironment engineAdapter;
    public StrategyLookup processFlagChecker;
    public PkgIndex whiteListService;
    public AppInfoSource recentAppInfoProvider;
    public BoostSettings launcherPackageFilter;
    /** Account types to package groups, for the account rule. */
    public HashMap<Long, HashSet<Long>> accountConfig;
    /** A Provider of the social-app range, for the social rule. */
    public Object socialConfig;
    /** Hours without use after which a package is checked again. */
    public int recentUseHours = 48;
    public int userDefaultStrategy = 2;
    public int preinstDefaultStrategy = 1;
    /** Unchecks packages whose processes are in use (importance up to 200). */
    public boolean checkFlags = true;
    /** 0 runs only the default-not-clean rule (with maxProcessCount), else every local rule. */
    public int ruleMode = 1;
    public boolean checkLastApp = false;
    public int maxProcessCount = 0;
    /** The asset of the process INI rules. */
    public String filterFileName;
    public boolean loadAppName = false;
    public boolean scanMemory = true;
    public boolean memoryBeforeCallback = false;
    public boolean mergeUidGroups = false;
    public boolean useDataManager = false;
    public boolean ignoreCloudProtect = false;

    public boolean scanNoRunningUsrInstPkg = false;
    public boolean scanNoRunningPreInstPkg = false;
    public boolean scanNoRunningDisabled = false;
    public boolean scanNoRunningHidden = false;
    public boolean scanNoRunningStopped = false;
    public boolean ignoreRunningList = false;

    /** Hears the cloud task's updates and results. */
    public TaskListener scanListener;
    /** Sent with the query as its scene. */
    public int cloudScene = 0;
    /** Which models go to the cloud (CloudProcessConfig.queryType). */
    public int cloudQueryDataType = 6;
    public Marker powerCallback;
    /** How long cached rules are fresh, in ms. */
    public long cloudCacheTimeout = 86400000L;
    /** How long cached rules are kept, in ms. */
    public long cloudCacheDiedTime = 604800000L;
    /** Attempts after a failed query. */
    public int cloudRetryOption = 1;
    /** Matches the rules on a thread pool. */
    public boolean cloudAsyncMatch = false;
    /** The product id sent with the query. */
    public Short cloudProductId = 0;
    public String cloudVersion = "";
    /** Connect and read timeouts of the query, in ms. */
    public int cloudConnectTimeoutMs = 10000;
    public int cloudReadTimeoutMs = 10000;
    /** Where the rule cache lives (a content URI of PowerDatebaseProvider), or null for here. */
    public String cloudCacheSource;
    public List<ProcCloudDefine.CLOUD_APP_FILTER> strictFilter;
    /** The loose counterpart of strictFilter, the packages kept out and the cloud switch that SwipeSettings sets; the scan reads none of them. */
    public List<ProcCloudDefine.CLOUD_APP_FILTER> looseFilter;
    public List<String> excludedPackages;
    public boolean cloudQueryEnabled;

    public boolean killOnScreenLock = false;
    public boolean killForPowerSave = false;
}
