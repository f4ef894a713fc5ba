/*
 * Tracks, per engine type (BOOST or POWER), when a scan and a clean last happened, and compares
 * those times against an 80-second window. The results say whether a type was recently scanned, is
 * protected from another clean, or had any recent activity. Clean results are reduced to checked,
 * non-ignored package names and stored in PkgNameCache. Times come from System.currentTimeMillis
 * and are kept through BoostPrefs. It also estimates releasable memory from MemInfoReader and
 * ActivityManager, checking both against a total-memory figure held in a static cache that is
 * first read from /proc/meminfo.
 */
package com.alterel.function.boost.process;

import static com.alterel.boost.powerengine.EngineConstants.BOOST;
import static com.alterel.boost.powerengine.EngineConstants.POWER;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alterel.boost.powerengine.process.ProcessListResult;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.function.boost.prefs.BoostPrefs;
import com.alterel.memory.MemInfoReader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public final class ProcessHelper {

    /**
     * 记录清理结果
     */
    public static void recordCleanResult(ProcessListResult result, Context context) {

        long now = System.currentTimeMillis();

        // A null result is treated as a boost clean: the boost clean time is stamped but no
        // package list is stored. Boost names go into the scan list (isClean false).
        if(result == null || result.getType() == BOOST) {
            BoostPrefs.getInstance(context).setBoostLastCleanTime(now);
            if (result != null && result.getType() == BOOST) {
                PkgNameCache.getInstance().setPkgNames(collectPkgNames(result), false);
            }
        }


        // Only power cleans fill the clean list that getLastCleanPackages returns.
        if(result != null && result.getType() == POWER) {
            BoostPrefs.getInstance(context).setPowerLastCleanTime(now);
            PkgNameCache.getInstance().setPkgNames(collectPkgNames(result), true);
        }
    }

    /**
     * 获得已经清理的包名
     */
    private static List<String> collectPkgNames(ProcessListResult result){
        if (result == null) {
            return null;
        }

        List<String> pkgNameList = new ArrayList<String>();
        List<ProcessModel> models = result.getProcessList();
        for (ProcessModel model : models) {
            //cldebug
            new StringBuilder("\n\n----getLastCleanPkgNameList:-------size:").append(models.size());
            // A package is kept only if its model is non-null, not ignored, checked and has a
            // non-empty name. Duplicates are kept as they come.
            if (model != null && !model.ignored && model.checked && !TextUtils.isEmpty(model.pkgName)) {
                pkgNameList.add(model.pkgName);
                //cldebug
                new StringBuilder("\n----getLastCleanPkgNameList:-------pkg").append(model.pkgName);
            }
        }
        return pkgNameList;
    }

    /**
     * Zeroing both times makes the 80-second checks below report nothing recent for that type.
     * Other type codes change nothing.
     */
    public static void resetScanTimes(int type, Context context) {
        if (type == BOOST) {
            BoostPrefs.getInstance(context).setBoostLastCleanTime(0);
            BoostPrefs.getInstance(context).setBoostLastScanTime(0);
        }
        else if (type == POWER) {
            BoostPrefs.getInstance(context).setPowerLastCleanTime(0);
            BoostPrefs.getInstance(context).setPowerLastScanTime(0);
        }
    }

    public static boolean isCleanProtected(int type, Context context) {
        long now = System.currentTimeMillis();
        long lastTime = 0;
        if (type == BOOST) {
            lastTime = BoostPrefs.getInstance(context).getBoostLastCleanTime();
        }
        else if (type == POWER) {
            lastTime = BoostPrefs.getInstance(context).getPowerLastCleanTime();
        }
//cldebug
        new StringBuilder("ProcessHelper  isCleanProtect:").append(now - lastTime < 80 * 1000);
        // Example: a power clean stamped at 1,000,000 ms gives true up to now = 1,079,999 and
        // false from 1,080,000 on. An unknown type compares against time 0.
        return now - lastTime < 80 * 1000;
    }

    public static void recordScanTime(int type, Context context) {
        long now = System.currentTimeMillis();

        if(type == BOOST) {
            BoostPrefs.getInstance(context).setBoostLastScanTime(now);
        }
        else if(type == POWER) {
            BoostPrefs.getInstance(context).setPowerLastScanTime(now);
        }
    }

    public static boolean isRecentlyScanned(int type, Context context) {
        long now = System.currentTimeMillis();
        long lastTime = 0;

        if(type == BOOST) {
            lastTime = BoostPrefs.getInstance(context).getBoostLastScanTime();

            // A scan under 80 seconds old counts as recent unless a clean was stamped after it.
            // Example: a scan at t, a clean at t+5 s and a query at t+10 s give false; without the
            // clean the same query gives true.
            boolean scannedLongAgo = now - lastTime >= 80*1000;
            if (!scannedLongAgo) {
                long lastCleanTime = BoostPrefs.getInstance(context).getBoostLastCleanTime();
                if (lastCleanTime != 0 && lastCleanTime > lastTime) {
                    //already cleaned after that scan
                    return false;
                }
            }
            return !scannedLongAgo;
        }
        if(type == POWER) {
            lastTime = BoostPrefs.getInstance(context).getPowerLastScanTime();

            boolean scannedLongAgo = now - lastTime >= 80*1000;
            if (!scannedLongAgo) {
                long lastCleanTime = BoostPrefs.getInstance(context).getPowerLastCleanTime();
                if (lastCleanTime != 0 && lastCleanTime > lastTime) {
                    //already cleaned after that scan
                    return false;
                }
            }
            return !scannedLongAgo;
        }

        // Types other than BOOST and POWER are always reported as not recently scanned.
        return false;
    }

    public static boolean hasRecentActivity(int type, Context context) {

        long now = System.currentTimeMillis();
        long lastScanTime = 0;
        long lastCleanTime = 0;

        if (type == BOOST) {
            lastScanTime = BoostPrefs.getInstance(context).getBoostLastScanTime();
            lastCleanTime = BoostPrefs.getInstance(context).getBoostLastCleanTime();
        }
        else if(type == POWER) {
            lastScanTime = BoostPrefs.getInstance(context).getPowerLastScanTime();
            lastCleanTime = BoostPrefs.getInstance(context).getPowerLastCleanTime();
        }

        // True if either the last scan or the last clean of this type is under 80 seconds old.
        // Unknown types compare both against 0.
        return (now - lastScanTime < 80*1000) || (now - lastCleanTime < 80*1000);
    }

    public static List<String> getLastCleanPackages(int type) {
        if(type == POWER) {
            return PkgNameCache.getInstance().getCleanPkgNames();
        }
        // Only POWER has a cached clean list, and every other type gets null, so callers must
        // handle null.
        return null;
    }

    /**
     * -1 means not yet read, and readTotalMemory returns 1 when its first read fails. The <= 1
     * check in getReleasableMemory retries the read in both cases.
     */
    private static long cachedTotalMemory = -1;

    /**
     * Read the memory info and return the available memory:
     *  - free memory plus cached memory
     *  - else the available memory reported by ActivityManager
     *
     * @return the available memory, 15% of the overall memory if nothing else fits
     */
    public static long getReleasableMemory(Context context) {
        if (cachedTotalMemory <= 1) {
            cachedTotalMemory = readTotalMemory();
        }

        MemInfoReader reg = new MemInfoReader();
        reg.read();
        long avail = reg.freeMemory + reg.cachedMemory;
        long total = reg.totalMemory;
        //cross-check the total memory value
        if (0 < total && cachedTotalMemory < total && total < 100*1024*1024*1024L) {
            cachedTotalMemory = reg.totalMemory;
        }
        //cross-check the available memory value
        if (avail > 0 && cachedTotalMemory > avail) {
            return avail;
        }

        ActivityManager.MemoryInfo memInfo = queryMemoryInfo(context);
        if (memInfo != null && 0 < memInfo.availMem && memInfo.availMem < cachedTotalMemory) {
            return memInfo.availMem;
        }

        return (long) (cachedTotalMemory * 0.15f);
    }

    private static ActivityManager.MemoryInfo queryMemoryInfo(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // On SecurityException the new MemoryInfo is returned unfilled. Its availMem is then
            // 0, and the caller's 0 < availMem check rejects it.
            am.getMemoryInfo(memInfo);
        } catch (SecurityException e) {
            //ignore, return the unfilled info
        }
        return memInfo;
    }

    private static long readTotalMemory() {
        long total;
        try {
            FileReader fReader = new FileReader("/proc/meminfo");
            BufferedReader bReader = new BufferedReader(fReader, 8 * 1024);

            try {
                String firstLine = bReader.readLine();
                // The first line is parsed as the kB figure between the colon and the "kB" suffix,
                // then multiplied by 1024 to get bytes. Any parse or I/O failure returns the
                // cached total instead, or 1 when none has been read yet.
                total = Integer.valueOf(firstLine.substring(firstLine.indexOf(":") + 1, firstLine.indexOf("kB")).trim());
            } finally {
                bReader.close();
            }
            total *= 1024;

            if (0 < total && cachedTotalMemory < total && total < 100*1024*1024*1024L) {
                cachedTotalMemory = total;
            }
        } catch(Exception e) {
            return cachedTotalMemory < 0 ? 1 : cachedTotalMemory;
        }

        return total;
    }
}
