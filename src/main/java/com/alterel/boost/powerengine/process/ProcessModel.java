package com.alterel.boost.powerengine.process;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * One package as the process scan and the cloud rules see it: its processes, what the local rules
 * and the white list decided, and what the cloud rules changed. checked means "offered for
 * cleaning".
 */
public final class ProcessModel {
    public enum KILL_LEVEL {
        NORMAL, WITH_ROOT
    }

    public String pkgName;
    public String appName;
    public int uid;
    /** ApplicationInfo flags. */
    public int appFlags;
    /** 4 for a system app, 2 for one the user installed. */
    public int installType;
    /** A preinstalled app of the system core (persistent, or under a system uid). */
    public boolean preinstInfo;
    /** Package lastUpdateTime: the cloud cache keeps a package's rules only for this install. */
    public long lastUpdateTime;
    public int versionCode;
    /** 1 for a running package, 2 for one listed though not running. */
    public int pkgStatus = 1;

    public ArrayList<Integer> pids;
    public final List<Integer> oomAdjs = new ArrayList<>();
    public final List<Integer> processStates = new ArrayList<>();
    /** The lowest importance among the package's processes. */
    public ImportanceInfo importance;
    public ArrayList<ImportanceInfo> importanceList;

    public boolean hidden;
    public boolean hiddenByStrategy;
    /** Hidden by the white-list strategy and left out of further decisions. */
    public boolean ignored;
    public boolean checked;
    /** 0 none, 1 the user's list keeps it, 2 the user's list checks it. */
    public int userChoice;
    public int checkReason;
    public int keepReason;
    public int dataSourceType;
    public int protectReason;
    public int cleanHint;
    public int cleanState;
    public int adviceLevel;
    public int accountState;
    public boolean abnormalMemory;
    public boolean cloudControlled;
    /** 1 or 2 for the processes of a social app, else 0. */
    public int socialType;
    public boolean dependUid;
    public int strategyFlags;
    public int pkgId;
    /** 1 when the filter task takes the package under its running rule. */
    public int ruleType;

    /** The clean strategy: 1 or 2. */
    public int cleanStrategy;
    /** 1 when cleanStrategy came from the cloud, 2 from the cache. */
    public int strategySource;
    public int cloudStrategy;
    public String cloudDetail;

    /** Has a foreground service. */
    public boolean foreground;
    public ArrayList<ComponentName> exportedForegroundServices;
    public KILL_LEVEL killLevel = KILL_LEVEL.NORMAL;
    public ArrayList<String> clientPackages;
    public int serviceCount;
    public long lastServiceActivityTime;

    /** PSS of all its processes, in bytes. */
    public long memorySize;
    public boolean memoryLoaded;

    /**
     * A decision of the user's white list: it sets checked and keeps later rules from undoing it.
     */
    public void updateChecked(boolean check) {
        checked = check;
        userChoice = check ? 2 : 1;
    }

    public boolean isUserOperated() {
        return userChoice != 0;
    }

    public void updateForeground(boolean isForeground) {
        if (isForeground) {
            foreground = true;
        }
    }
}
