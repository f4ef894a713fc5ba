/*
 * Mutable holder for one package's measured usage time, as built by BatteryStatsReader.
 */
package com.alterel.boost.powerengine.process.battery;

public final class UsageRecord {
    /**
     * Stays -1 unless set; sensor reads store -10000, and audio reads keep -1.
     */
    public int uid = -1;
    public long totalTime;
    public String packageName;
}
