/*
 * A calendar shortcut that launches the first enabled calendar package from a fixed list. The
 * lookup lives in the static isCalendarInstalled and is cached in static fields. The constructor
 * does not run it, so execute does nothing until isCalendarInstalled has been called at least
 * once. Unlike the other items here, execute does not call super.execute.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.curlfloat.util.common.ActivityLauncher;
import com.cmcm.swiper.StringIds;

/**
 * 日历。
 */
public final class CalendarItem extends FloatItem {
	/**
	 * Null until isCalendarInstalled runs; after that, its cached result.
	 */
	static Boolean installed = null;
	private static String selectedPackage;
	
	public CalendarItem() {
		title = context.getString(StringIds.tools_calendar);
	}
	
	@Override
	public final int getState() {
		return 1;
	}
	
	@Override
	public final void execute() {
		// Null here means the lookup has never run, so the tap is ignored.
		if (installed == null) {
			return;
		}

		if (!installed || TextUtils.isEmpty(selectedPackage)) {
			return;
		}
		
		busy = true;

		ActivityLauncher.launchPackage(context, selectedPackage);
	}

	@Override
	public final void refreshTitle() {
		this.title = context.getString(StringIds.tools_calendar);
	}
	
	@Override
	public final int getSwitchType() {
		return 7;
	}
	
	/**
	 * 判断是否安装了日历
	 */
	public static boolean isCalendarInstalled(Context ctx) {
		// The list is scanned only on the first call. Later calls return the cached flag even if
		// packages change.
		if (installed == null) {
			String[] settings = {
					"com.android.calendar", // 原生
					"com.google.android.calendar", // 谷歌
					"com.htc.calendar", // HTC
					"com.yulong.android.calendar", // 酷派
					"com.lenovo.app.Calendar", // 联想
					"com.lenovo.calendar", // 联想
			};

			for (String pkg : settings) {
				if (isPackageEnabled(ctx, pkg)) {
					installed = true;
					selectedPackage = pkg;
					return true;
				}
			}
			
			// No candidate was enabled, so the negative result is cached too.
			installed = false;
		}
		
		return installed;
	}
	
	/**
	 * A null context or empty name gives false. A failed lookup, such as an unknown package, is
	 * caught and also gives false.
	 */
	private static boolean isPackageEnabled(Context ctx, String pkg) {
		if (ctx == null || TextUtils.isEmpty(pkg)) {
			return false;
		}
		
		try {
			// This flag also returns info for packages removed with their data kept, so the
			// installed flag (Android 4.2 on) and the enabled flag decide.
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(pkg,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			if (info != null) {
				return info.enabled && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
						|| (info.flags & ApplicationInfo.FLAG_INSTALLED) != 0);
			} 
		} catch (Exception e) {
		}
		
		return false;
	}

	@Override
	public final String getIconKey() {
		return labelConfig.calendarKey;
	}
}
