/*
 * Builds a map from package name to a copy of each app's open statistics taken from
 * WatcherAppInfos. On Lollipop and later, the minimum open time given to the constructor acts as a
 * cutoff, and a non-positive cutoff makes the result null. On older releases every valid entry is
 * copied with no time filter. Entries with an empty package name or a null record are skipped, and
 * a null source map also yields null.
 */
package com.alterel.function.boost.dao;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.deps.AppInfoSource;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.function.boost.process.UsageStatsHelper;
import com.alterel.function.watcher.AppInfo;

import java.util.HashMap;
import java.util.Map;

public final class RecentAppInfoProvider implements AppInfoSource {

    private Context context;
    /**
     * A last-open-time cutoff in the same units as AppInfo.getLastOpenTime; it is only applied on
     * Lollipop and later.
     */
    private long minOpenTime = 0;

    public RecentAppInfoProvider(Context context, long minOpenTime) {
        this.context = context;
        this.minOpenTime = minOpenTime;
    }

    @Override
    public final Map<String, AppInfo> getAppInfos() {
        Map<String, AppInfo> detectAppInfoMap = null;

        boolean filterTime = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            filterTime = true;

            // This check only produces a debug log line; it does not change the result.
            if (UsageStatsHelper.isUsageAccessGranted(context) && UsageStatsHelper.isUsageAccessSettingAvailable(context)) {
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "5.x_usagestats_support");
                }
            }

            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "5.x_appinfo:" + minOpenTime);
            }

            // if 5.x && minOpenTime<=0 then return;
            if (minOpenTime <= 0) {
                // The result is null here, not an empty map.
                return detectAppInfoMap;
            }
        }

        Map<String, com.alterel.function.watcher.AppInfo> originalAppInfoMap = WatcherAppInfos.getInstance(context).getAppInfos();

        if (originalAppInfoMap != null) {
            detectAppInfoMap = new HashMap<>();

            for (Map.Entry<String, com.alterel.function.watcher.AppInfo> appInfoEntry : originalAppInfoMap.entrySet()) {
                String pkgName = appInfoEntry.getKey();

                com.alterel.function.watcher.AppInfo origAppInfo = appInfoEntry.getValue();

                if (!TextUtils.isEmpty(pkgName) && origAppInfo != null) {
                    // The comparison is strict: with minOpenTime 1000, an app last opened at 999
                    // is dropped and one opened at 1000 is kept.
                    if (filterTime && origAppInfo.getLastOpenTime() < minOpenTime) {
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", "pkg:" + origAppInfo.getPackageName()
                                    + "last_time:" + origAppInfo.getLastOpenTime() + ",min_time:" + minOpenTime);
                        }
                        continue;
                    }

                    // A fresh object is filled field by field, so the returned map does not share
                    // record objects with the source map.
                    AppInfo detectAppInfo = new AppInfo();
                    detectAppInfo.setLastOpenTime(origAppInfo.getLastOpenTime());
                    detectAppInfo.setPackageName(origAppInfo.getPackageName());
                    detectAppInfo.setTotalOpenCount(origAppInfo.getTotalOpenCount());
                    detectAppInfo.setTotalOpenTime(origAppInfo.getTotalOpenTime());

                    new StringBuilder("--DetectAppOpenClientDepsImpl:------pkg:").append(origAppInfo.getPackageName())
                            .append("---origAppInfo.getTotalOpenCount():").append(origAppInfo.getTotalOpenCount());

                    detectAppInfoMap.put(pkgName, detectAppInfo);
                }
            }
        }

        return detectAppInfoMap;
    }
}
