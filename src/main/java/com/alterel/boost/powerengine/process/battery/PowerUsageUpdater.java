/*
 * Finds packages actively using sensors or audio by sampling their usage twice, 1500 ms apart, and
 * comparing the samples. The first sample replaces tracker.sensorUsage and tracker.audioUsage. The
 * second is kept locally, and any package present in both samples with a larger second total is
 * added to the matching busy list. The sleep blocks the running thread for 1.5 s. The finally
 * block always sets tracker.ready and notifies tracker.lock, so waiters wake even after a failure.
 */
package com.alterel.boost.powerengine.process.battery;

import android.os.SystemClock;
import android.util.Log;

import com.alterel.boost.powerengine.deps.EngineEnvironment;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.util.Map;

public final class PowerUsageUpdater implements Runnable {
    final BatteryStatsReader tracker;
    final EngineEnvironment dataSource;

    public PowerUsageUpdater(BatteryStatsReader tracker, EngineEnvironment dataSource) {
        super();
        this.tracker = tracker;
        this.dataSource = dataSource;
    }

    @Override
    public final void run() {
        try {
            // getSensorUsage is called while this lock is held, so the lock order is sensorUsage,
            // then packageUids, then uidMap.
            synchronized (tracker.sensorUsage) {
                tracker.sensorUsage.clear();
                Map<String, UsageRecord> usageMap;
                usageMap = tracker.getSensorUsage();
                if (usageMap != null)
                    tracker.sensorUsage.putAll(usageMap);
            }
            synchronized (tracker.audioUsage) {
                tracker.audioUsage.clear();
                Map<String, UsageRecord> usageMap;
                usageMap = tracker.getAudioUsage();
                if (usageMap != null)
                    tracker.audioUsage.putAll(usageMap);
            }

            // The gap lets the timers advance; a package whose total does not grow within 1.5 s is
            // not reported busy.
            SystemClock.sleep(1500);

            final BatteryStatsReader aTracker = tracker;
            final Map<String, UsageRecord> bSensorUsage = tracker.getSensorUsage();
            final Map<String, UsageRecord> bAudioUsage = tracker.getAudioUsage();

            // A busy list is cleared only when the second sample exists. Clearing and refilling
            // take the lock separately, so isSensorBusy may see an empty or partial list during an
            // update.
            if (null != bSensorUsage) {
                synchronized (aTracker.sensorBusyPackages) {
                    aTracker.sensorBusyPackages.clear();
                }
                Map<String, UsageRecord> aUsage = aTracker.sensorUsage;
                if (null != aUsage && null != bSensorUsage) {
                    synchronized (aUsage) {
                        for (Map.Entry<String, UsageRecord> senb : bSensorUsage.entrySet()) {
                            // Matches by key with a linear search. If the first sample is 4000 and
                            // the second is 4300, the time grew by 300 and the package is marked
                            // busy. A package absent from the first sample is never marked, and
                            // break stops the search after a mark.
                            for (Map.Entry<String, UsageRecord> sena : aUsage.entrySet()) {
                                if (senb.getKey().equals(sena.getKey())) {
                                    if (senb.getValue().totalTime - sena.getValue().totalTime > 0) {
                                        synchronized (aTracker.sensorBusyPackages) {
                                            aTracker.sensorBusyPackages.add(senb.getKey());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (null != bAudioUsage) {
                synchronized (aTracker.audioBusyPackages) {
                    aTracker.audioBusyPackages.clear();
                }
                Map<String, UsageRecord> aUsage = aTracker.audioUsage;
                if (null != aUsage && null != bAudioUsage) {
                    synchronized (aUsage) {
                        for (Map.Entry<String, UsageRecord> senb : bAudioUsage.entrySet()) {
                            for (Map.Entry<String, UsageRecord> sena : aUsage.entrySet()) {
                                if (senb.getKey().equals(sena.getKey())) {
                                    if (senb.getValue().totalTime - sena.getValue().totalTime > 0) {
                                        synchronized (aTracker.audioBusyPackages) {
                                            aTracker.audioBusyPackages.add(senb.getKey());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Signals completion on success; the finally block repeats this for runs that fail.
            synchronized (aTracker.lock) {
                aTracker.ready = true;
                aTracker.lock.notifyAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            synchronized (tracker.lock) {
                tracker.ready = true;
                tracker.lock.notifyAll();
            }
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "battery helper notify finish");
            }
        }
    }
}
