/*
 * Wraps the Android usage-stats APIs. It reports whether the usage-access settings screen exists,
 * whether this app holds the usage-stats app-op, and which component last moved to the foreground
 * in a time range. The UsageStatsManager and AppOpsManager are looked up once and kept in static
 * volatile fields, and later calls reuse them whatever Context is passed.
 */
package com.alterel.function.boost.process;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.util.List;

/**
 * Usage Stats 相关方法
 */
@SuppressLint("NewApi")
public class UsageStatsHelper {

	private static volatile UsageStatsManager usageStatsManager = null;
	private static volatile AppOpsManager appOpsManager         = null;

	/**
	 * 采用双重检查单例(DCL)，获取UsageStatsManager对象
	 */
	private static UsageStatsManager getUsageStatsManager(Context contxt) {
		// Double-checked lookup: once the volatile field is set, later calls return it without
		// locking.
		if (usageStatsManager == null) {
			synchronized (UsageStatsHelper.class) {
				if (usageStatsManager == null) {
					usageStatsManager = (UsageStatsManager) contxt.getSystemService("usagestats");
				}
			}
		}
		return usageStatsManager;
	}

	/**
	 * 采用双重检查单例(DCL)，获取AppOpsManager对象
	 */
	private static AppOpsManager getAppOpsManager(Context contxt) {
		if (appOpsManager == null) {
			synchronized (UsageStatsHelper.class) {
				if (appOpsManager == null) {
					appOpsManager = (AppOpsManager) contxt.getSystemService("appops");
				}
			}
		}
		return appOpsManager;
	}

	//*********************************访问使用权限check*************************************************

	/**
	 * Usage Stats 授权设置页是否存在, Android 5.0 以后版本才有 Usage Stats
	 */
	public static boolean isUsageAccessSettingAvailable(Context context){

		if (context == null) {
			return false;
		}
		// Usage stats exist only from API 21 (Lollipop). Below that, or without a Context, the
		// screen is reported as missing.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return false;
		}

		Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
		PackageManager packageManager = context.getPackageManager();
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				0);
		// Available when at least one activity resolves the usage-access settings intent; a null
		// query result counts as none.
		return (list == null ? 0 : list.size()) > 0;
	}

	/**
	 * 是否有 Usag 授权
	 */
	public static boolean isUsageAccessGranted(Context param){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AppOpsManager aom = getAppOpsManager(param);
			// The check uses this process's uid and package. Only MODE_ALLOWED counts, so any
			// other mode reports no access.
			int granted = aom.checkOp("android:get_usage_stats", Process.myUid(), param.getPackageName());
			return granted == AppOpsManager.MODE_ALLOWED;
		}
		return false;
	}


	/**
	 * 获得时间段内最后一次 resume 的 ComponentName
	 */
	public static ComponentName getLastResumedComponent(long startTime, long endTime,Context context){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			UsageStatsManager usageStatsManager = getUsageStatsManager(context);
			UsageEvents uEvents = usageStatsManager.queryEvents(startTime, endTime);
			// Every event in the range is read, and each MOVE_TO_FOREGROUND overwrites the kept
			// package and class, so the result is the last such move. With none found, or below
			// API 21, null is returned.
			final int sEventType = UsageEvents.Event.MOVE_TO_FOREGROUND;
			String lastClass = null;
			String lastPkg  = null;
			// 遍历记录
			while (uEvents.hasNextEvent()) {
				// 获取下一个Event对象
				UsageEvents.Event event = new UsageEvents.Event();
				uEvents.getNextEvent(event);
				int eventType = event.getEventType();
				if (eventType == sEventType) {
					lastPkg = event.getPackageName();
					lastClass = event.getClassName();
				}
			}
			if (lastPkg != null && lastClass != null) {
				return new ComponentName(lastPkg, lastClass);
			}
		}
		return null;
	}

}
