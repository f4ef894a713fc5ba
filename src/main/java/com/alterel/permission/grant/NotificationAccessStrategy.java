/*
 * Sends the user to the notification-access screen returned by DefaultNotificationPackages and
 * watches for the grant. The constructor starts the shared monitor. requestPermission stores the
 * request and callback and opens the intent; only if it started does it show
 * CommPermissionMaskActivity with source 9 and report. isGranted is polled through GuideCallback
 * until notifications are enabled or the context is gone.
 */
package com.alterel.permission.grant;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alterel.permission.PermissionCallback;
import com.alterel.permission.PermissionRequest;
import com.alterel.permission.ui.CommPermissionMaskActivity;
import com.alterel.swipe.SwipeHelper;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.ixvatra.security.AppEnv;

import java.lang.ref.WeakReference;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public final class NotificationAccessStrategy extends PermissionGuide implements PermissionStrategy {
	public NotificationAccessStrategy(Context context) {
		this.contextRef = new WeakReference<Context>(context);
		
		super.scheduleCheck();
	}
	
	@Override
	public final void requestPermission(PermissionRequest request, PermissionCallback cb) {
		this.callback = cb;
		this.request = request;
		
		final Intent intent = DefaultNotificationPackages.getNotificationIntent();
		// If the intent fails to start, neither the mask nor the report happens, and the callback
		// is not called here.
		final boolean success = ActivityLauncher.startActivity(contextRef.get(), intent);
		if (success) {
			CommPermissionMaskActivity.launch(contextRef.get(), (byte) 9);
			
			int version = Build.VERSION.SDK_INT;
			// repVer is 6 below API 23 and 7 from API 23 on; for example SDK 22 gives 6 and SDK 26
			// gives 7. isGranted computes the same value, so both reports carry matching
			// arguments.
			int repVer  = version < Build.VERSION_CODES.M ? 
					6 : 
						7;
			SwipeHelper.getInstance().swipeApi.report(1, 
					9,
					repVer,
					request.requestCode);
		}
	}
	
	@Override
	public final boolean isGranted() {
		boolean enabled = false;
		
		// A collected context counts as granted so the monitor stops.
		if (contextRef.get() == null) {
			enabled = true;
		} else {
			/*
			 * 检测通知栏权限是否已经开启
			 */
			enabled = DefaultNotificationPackages.isNotificationEnabled(AppEnv.getAppContext());
			if (enabled) {
				int version = Build.VERSION.SDK_INT;
				int repVer  = version < Build.VERSION_CODES.M ? 
						6 : 
							7;
				SwipeHelper.getInstance().swipeApi.report(5, 
						9,
						repVer,
						request.requestCode);
			}
		}
		return enabled;
	}
}
