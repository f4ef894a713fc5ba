/*
 * Reads per-app sensor and audio usage times from Android's hidden BatteryStats objects and
 * reports which packages were found busy. getSensorUsage and getAudioUsage walk every package in
 * packageUids, resolve its uid to a BatteryStats.Uid held in uidMap, and reach the hidden API
 * through BatteryStatsReflector. PowerUsageUpdater owns the write side: it fills sensorUsage,
 * audioUsage and the two busy lists, then sets ready and notifies lock. isSensorBusy and
 * isAudioBusy only read those lists. The readers lock packageUids before uidMap, so new code that
 * holds both must use the same order.
 */
package com.alterel.boost.powerengine.process.battery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BatteryStats;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BatteryStatsReader {
    /**
     * Values are BatteryStats.Uid objects keyed by uid; they are stored as Object and cast when
     * read.
     */
    private final SparseArray<Object> uidMap = new SparseArray<Object>();
    /**
     * Monitor that PowerUsageUpdater notifies on after it sets ready to true.
     */
    public final Object lock = new Object();
    /**
     * Maps package name to uid; its key set decides which packages the get*Usage methods examine.
     */
    private final Map<String, Integer> packageUids = new HashMap<String, Integer>();
    /**
     * First sample written by PowerUsageUpdater and compared with a later one to find busy
     * packages; each usage map is guarded by synchronizing on itself.
     */
    final Map<String, UsageRecord> sensorUsage = new HashMap<String, UsageRecord>();
    final Map<String, UsageRecord> audioUsage = new HashMap<String, UsageRecord>();
    /**
     * Packages whose sensor time grew between the updater's two samples; each busy list is guarded
     * by synchronizing on the list itself.
     */
    final List<String> sensorBusyPackages = new ArrayList<String>();
    final List<String> audioBusyPackages = new ArrayList<String>();
    /**
     * Set true by PowerUsageUpdater when a run ends, whether or not the run failed.
     */
    public boolean ready = false;
    private PackageManager packageManager;

    public BatteryStatsReader(Context context) {
        if (context != null) {
            packageManager = context.getPackageManager();
        }
        // Class and method lookups are cached statically, so the reflective calls below have
        // methods to find by the time any reader runs.
        BatteryStatsReflector.initCaches();
    }

    /**
     * Returns false for a null or empty name; otherwise reports whether the last update found the
     * package's audio time rising.
     */
    public final boolean isAudioBusy(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        synchronized (audioBusyPackages) {
            return audioBusyPackages.contains(packageName);
        }
    }

    public final boolean isSensorBusy(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        synchronized (sensorBusyPackages) {
            return sensorBusyPackages.contains(packageName);
        }
    }

    /**
     * Builds a new map of each package whose sensor reading is positive; packages with no uid, no
     * stats or zero time are left out, so an empty map means nothing was measured.
     */
    public final Map<String, UsageRecord> getSensorUsage() {
        if (packageUids == null) {
            return null;
        }
        synchronized (packageUids) {
            final Map<String, UsageRecord> usages = new HashMap<String, UsageRecord>();
            for (Map.Entry<String, Integer> entry : packageUids.entrySet()) {
                if (entry == null) {
                    continue;
                }
                final UsageRecord usage = readSensorUsage(entry.getKey());
                if (null != usage && usage.totalTime > 0) {
                    usages.put(entry.getKey(), usage);
                }
            }
            return usages;
        }
    }

    /**
     * Performs the same walk as getSensorUsage, but reads the audio turned-on time.
     */
    final Map<String, UsageRecord> getAudioUsage() {
        if (packageUids == null) {
            return null;
        }
        synchronized (packageUids) {
            Map<String, UsageRecord> usages = new HashMap<String, UsageRecord>();
            for (Map.Entry<String, Integer> entry : packageUids.entrySet()) {
                if (entry == null) {
                    continue;
                }
                UsageRecord usage = readAudioUsage(entry.getKey());
                if (null != usage && usage.totalTime > 0) {
                    usages.put(entry.getKey(), usage);
                }
            }
            return usages;
        }
    }

    /**
     * Returns null when any link in the chain package, uid, Uid stats, sensor stats, sensor entry
     * and timer is missing, when the time is not positive, or when reflection throws.
     */
    private UsageRecord readSensorUsage(String packageName) {
        Object stats;
        UsageRecord usage = null;
        try {
            if (null == packageUids || null == uidMap) {
                return null;
            }
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            Integer uid;
            long sensorUsageTime;
            BatteryStats.Timer sensorTimer;
            synchronized (packageUids) {
                uid = packageUids.get(packageName);
                synchronized (uidMap) {
                    if (null == uid) {
                        return null;
                    }
                    BatteryStats.Uid uidStats = (BatteryStats.Uid) uidMap.get(uid);
                    if (null == uidStats)
                        return null;

                    // getSensorStats is reached by reflection, so its return type is tested below
                    // rather than assumed.
                    stats = BatteryStatsReflector.invokeMethod(uidStats,
                            BatteryStatsReflector.METHOD_GET_SENSOR_STATS);
                    if (null == stats)
                        return null;

                    // Sensor stats are either a Map or a SparseArray keyed by sensor id
                    if (stats instanceof Map) {
                        Map<Integer, BatteryStats.Uid.Sensor> sensorMap = (Map<Integer, BatteryStats.Uid.Sensor>) stats;
                        if (sensorMap.size() <= 0)
                            return null;
                        // Only the sensor entry keyed -10000 is read; the uid's other sensors are
                        // ignored.
                        BatteryStats.Uid.Sensor sensor = (BatteryStats.Uid.Sensor) sensorMap.get(-10000);
                        if (null == sensor)
                            return null;
                        sensorTimer = sensor.getSensorTime();
                        if (sensorTimer == null)
                            return null;
                        // Passes elapsed realtime times 1000 (microseconds) and 0. The result is
                        // divided by 1000, so for example 2,500,000 becomes 2500.
                        Object objTime = BatteryStatsReflector.invokeMethod(sensorTimer,
                                BatteryStatsReflector.METHOD_GET_TOTALTIMELOCKED,
                                SystemClock.elapsedRealtime() * 1000, 0);
                        // A non-Long result throws ClassCastException, which the catch below turns
                        // into a null return.
                        sensorUsageTime = objTime == null ? 0 : 
                            (Long) objTime / 1000;
                    } else {
                        SparseArray<BatteryStats.Uid.Sensor> sensorArray = (SparseArray<BatteryStats.Uid.Sensor>) stats;
                        if (null == sensorArray)
                            return null;
                        if (sensorArray.size() <= 0)
                            return null;
                        BatteryStats.Uid.Sensor sensor = (BatteryStats.Uid.Sensor) sensorArray.get(-10000);
                        if (null == sensor)
                            return null;
                        sensorTimer = sensor.getSensorTime();
                        if (sensorTimer == null)
                            return null;
                        Object objTime = BatteryStatsReflector.invokeMethod(sensorTimer,
                                BatteryStatsReflector.METHOD_GET_TOTALTIMELOCKED,
                                SystemClock.elapsedRealtime() * 1000, 0);
                        sensorUsageTime = objTime == null ? 0 : 
                            (Long) objTime / 1000;
                    }
                    if (sensorUsageTime <= 0) {
                        return null;
                    }
                    usage = new UsageRecord();
                    usage.totalTime = sensorUsageTime;
                    usage.packageName = packageName;
                    // Records the sensor key here, not the app's uid.
                    usage.uid = -10000;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return usage;
    }

    /**
     * Follows the same lookup chain as readSensorUsage but ends in getAudioTurnedOnTime; any
     * Throwable yields null.
     */
    private UsageRecord readAudioUsage(String packageName) {
        try {
            if (null == packageUids || null == uidMap) {
                return null;
            }
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }

            synchronized (packageUids) {
                Integer uid = packageUids.get(packageName);
                synchronized (uidMap) {
                    if (null == uid) {
                        return null;
                    }
                    BatteryStats.Uid uidStats = (BatteryStats.Uid) uidMap.get(uid);
                    if (null == uidStats)
                        return null;
                    Object audioTurnedOnTime = BatteryStatsReflector.invokeMethod(uidStats,
                            BatteryStatsReflector.METHOD_GET_AUDIOTURNEDONTIME,
                            SystemClock.elapsedRealtime() * 1000, 0);
                    // Unlike the sensor path, this value is kept without dividing by 1000.
                    long audioTime = audioTurnedOnTime == null ? 0 : (Long) audioTurnedOnTime;

                    if (audioTime <= 0)
                        return null;

                    UsageRecord usage = new UsageRecord();
                    usage.packageName = packageName;
                    usage.totalTime = audioTime;

                    return usage;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

}
