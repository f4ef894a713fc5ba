/*
 * Persists, as longs in ShareSpHelper under fixed keys, the last scan and clean times of the boost
 * and power features plus the last usage-stats grant time. One lazily created instance holds the
 * application Context, and every accessor looks up ShareSpHelper with it on each call. Each getter
 * passes 0L to getLong. ProcessHelper's checks read a 0 time as lying outside its 80-second
 * windows.
 */
package com.alterel.function.boost.prefs;

import android.content.Context;

import com.alterel.sharepro.ShareSpHelper;

/**
 * 键名 功能分类名称
	boost_last_scan_time 加速
	power_last_scan_time 省电
 */

public final class BoostPrefs {

    public Context context;

    /**
     * 单例对象
     */
    private static volatile BoostPrefs instance = null;
    /**
     * Double-checked creation on the volatile field: the outer check skips locking once the
     * instance exists, and the inner check stops two racing threads from each building one. Only
     * the first caller's Context is kept, reduced to its application Context.
     */
    public static BoostPrefs getInstance(Context context) {

        if (instance == null) {
            synchronized (ShareSpHelper.class) {
                if (instance == null) {
                    instance = new BoostPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    private BoostPrefs(Context context) {
        this.context = context;
    }

	/*上次扫描时间 省电*/
    public final void setPowerLastScanTime(long power_last_scan_time) {
        // The setters pass the value first and the key second, while the getters pass 0L first and
        // the key inside a String array.
        ShareSpHelper.getInstance(context).setLong(power_last_scan_time, "power_last_scan_time");
    }

    public final long getPowerLastScanTime() {
        return ShareSpHelper.getInstance(context).getLong(0L, new String[]{"power_last_scan_time"});
    }


    /*上次清理时间 省电*/
    public final void setPowerLastCleanTime(long power_last_clean_time) {
        ShareSpHelper.getInstance(context).setLong(power_last_clean_time, "power_last_clean_time");
    }

    public final long getPowerLastCleanTime() {
        return ShareSpHelper.getInstance(context).getLong(0L, new String[]{"power_last_clean_time"});
    }


	/*上次扫描时间 加速*/
    public final void setBoostLastScanTime(long boost_last_scan_time) {
        ShareSpHelper.getInstance(context).setLong(boost_last_scan_time, "boost_last_scan_time");
    }

    public final long getBoostLastScanTime() {
        return ShareSpHelper.getInstance(context).getLong(0L, new String[]{"boost_last_scan_time"});
    }


    /*上次清理时间 加速*/
    public final void setBoostLastCleanTime(long boost_last_clean_time) {
        ShareSpHelper.getInstance(context).setLong(boost_last_clean_time, "boost_last_clean_time");
    }

    public final long getBoostLastCleanTime() {
        return ShareSpHelper.getInstance(context).getLong(0L, new String[]{"boost_last_clean_time"});
    }

    /**
     * 上次获取 PKG Usage Stats 权限的时间
     */
    public final void setLastGrantPkgUsageStats(long time) {
        ShareSpHelper.getInstance(context).setLong(time, "last_grant_pkgusage_stats");
    }

    public final long getLastGrantPkgUsageStats() {
        return ShareSpHelper.getInstance(context).getLong(0L, new String[]{"last_grant_pkgusage_stats"});
    }
}
