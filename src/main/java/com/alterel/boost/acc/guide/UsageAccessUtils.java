/*
 * Static helpers for Android's usage access permission. They check whether the app holds it
 * through AppOpsManager, whether the system has a settings screen for it, and open that screen.
 * Each helper returns false below Lollipop. The AppOpsManager is looked up once and cached in a
 * static field.
 */
package com.alterel.boost.acc.guide;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.alterel.boost.acc.util.ActivityHelper;

import java.util.List;

@SuppressLint("NewApi")
public class UsageAccessUtils {
	private static UsageStatsManager usageStatsManager = null;
	/**
	 * volatile makes the double-checked lock in getAppOpsManager publish a fully assigned
	 * reference to other threads.
	 */
	private static volatile AppOpsManager appOpsManager = null;

	private static AppOpsManager getAppOpsManager(Context context) {
		if (appOpsManager == null) {
			// The second null check inside the lock stops two racing threads from both looking up
			// the service.
			synchronized (UsageAccessUtils.class) {
				if (appOpsManager == null) {
					// "appops" is the name Context.APP_OPS_SERVICE refers to.
					appOpsManager = (AppOpsManager) context.getSystemService("appops");
				}
			}
		}
		return appOpsManager;
	}

	public static boolean openUsageAccessSettings(Context context) {
		boolean result = false;
		// A null context or a pre-Lollipop device returns false without trying to launch.
		if ((context != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
			Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// False when startActivity throws, for example when no activity handles the action.
			result = ActivityHelper.startActivitySafely(context, intent);
		}
		return result;
	}

	public static boolean hasUsageAccessSettings(Context context) {
		boolean result = false;
		if ((context != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
			Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
			PackageManager pm = context.getPackageManager();
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// The screen counts as available when at least one activity resolves the action with
			// CATEGORY_DEFAULT; a null list counts as zero.
			List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
			int size = resolveInfoList == null ? 0 : resolveInfoList.size();
			if (size > 0) {
				result = true;
			}
		}
		return result;
	}

	public static boolean hasUsageAccess(Context context) {
		boolean result = false;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return result;
		}
		int uid = android.os.Process.myUid();
		AppOpsManager aom = UsageAccessUtils.getAppOpsManager(context);
		// Any mode other than MODE_ALLOWED, including MODE_DEFAULT, is reported as no access.
		int mode = aom.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, context.getPackageName());
		if (mode == AppOpsManager.MODE_ALLOWED) {
			result = true;
		}
		return result;
	}
}
