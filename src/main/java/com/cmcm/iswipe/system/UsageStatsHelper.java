/*
 * Finds the app that most recently came to the foreground by scanning usage events in a time
 * window. The events come from a lazily created UsageStatsManager. Below Lollipop it returns null
 * at once.
 */
package com.cmcm.iswipe.system;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.cmcm.iswipe.SwipeApplication;

@SuppressLint("NewApi")
public final class UsageStatsHelper {
	private static volatile UsageStatsManager usageStatsManager = null;
	private static AppOpsManager appOpsManager = null;
	/**
	 * Read once when the class loads, so the application base context must be attached before this
	 * class is first used.
	 */
	private static android.content.Context context = SwipeApplication.getAttachedBaseContext();

	/**
	 * Double-checked locking on the volatile field. The lock is FloatRomChecker's class object,
	 * which any other code locking on that class also contends for.
	 */
	private static UsageStatsManager getUsageStatsManager() {
		if (null == usageStatsManager) {
			synchronized (FloatRomChecker.class) {
				if (null == usageStatsManager) {
					usageStatsManager = (UsageStatsManager) context
							.getSystemService("usagestats");
				}
			}
		}
		return usageStatsManager;
	}

	/**
	 * @param begin
	 *            开始时间
	 * @param end
	 *            结束时间
	 * @return 返回结束时间最近的应用程序
	 */
	public static ComponentName getForegroundComponent(long begin, long end) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return null;
		}

		ComponentName componentName = null;
		UsageEvents ue = getUsageStatsManager().queryEvents(begin, end);
		UsageEvents.Event event = null;
		String pkgName = null;
		String className = null;
		// Walks every event in order and keeps overwriting, so the last MOVE_TO_FOREGROUND in the
		// range wins. A range with no such event gives null.
		while (ue.hasNextEvent()) {
			event = new UsageEvents.Event();
			ue.getNextEvent(event);
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
				pkgName = event.getPackageName();
				className = event.getClassName();
			}
		}
		if (pkgName != null && className != null) {
			componentName = new ComponentName(pkgName, className);
		}

		return componentName;
	}
}
