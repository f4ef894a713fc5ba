package com.cmcm.locker.sdk.notificationhelper.impl.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alterel.curlfloat.util.common.ActivityLauncher;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;

public final class AppLabelHelper {
	/**
	 * The installed app's label, or null when there is no context or the package is not installed.
	 */
	public static String getAppLabel(String packageName) {
		Context context = NotificationDispatcher.getInstance().getContext();
		if (context == null) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The package's launcher intent, ready to start from any context, or null.
	 */
	public static Intent getLaunchIntent(Context context, String packageName) {
		return context == null || packageName == null ? null : ActivityLauncher.getLaunchIntent(context, packageName);
	}
}
