/*
 * Handles the usage-access permission. The constructor starts the shared PermissionGuide monitor.
 * requestPermission stores the request and callback, checks that the settings screen exists, opens
 * it and posts DelayedPromptTask 800 ms later on the main handler. The monitor then polls
 * isGranted, which asks UsageAccessUtils.hasUsageAccess on the application context.
 */
package com.alterel.permission.grant;

import android.content.Context;

import com.alterel.boost.acc.guide.UsageAccessUtils;
import com.alterel.permission.PermissionCallback;
import com.alterel.permission.PermissionRequest;
import com.alterel.swipe.SwipeHelper;
import com.ixvatra.security.AppEnv;

import java.lang.ref.WeakReference;

/**
 * Opens the usage-access settings, then shows a guide window after a delay.
 */
public final class DelayedStrategy extends PermissionGuide implements PermissionStrategy {

	public DelayedStrategy(Context context) {
		this.contextRef = new WeakReference<Context>(context);
		
		scheduleCheck();
	}
	
	@Override
	public final void requestPermission(PermissionRequest request, PermissionCallback cb) {
		this.request = request;
		this.callback = cb;
		
		final boolean enabled = UsageAccessUtils.hasUsageAccessSettings(contextRef.get());
		// Reports false at once when usage-access settings are absent or fail to open.
		if (!enabled) {
			if (callback != null) {
				callback.onResult(false);
			}
		} else {
			// On success the callback is not called here; the result is left to the monitor
			// through GuideCallback.
			final boolean success = UsageAccessUtils.openUsageAccessSettings(contextRef.get());
			if (success) {
				// 延迟弹出无障碍引导窗口
				AppEnv.getMainHandler().postDelayed(new DelayedPromptTask(this), 800L);
				
				SwipeHelper.getInstance().swipeApi.report(1, 
						2,
						3,
						request.requestCode);
			} else if (callback != null) {
				callback.onResult(false);
			}
		}
	}
	
	@Override
	public final boolean isGranted() {
		boolean enabled = false;
		
		// A collected context counts as granted so that polling ends; only the live-context branch
		// reports.
		if (contextRef.get() != null) {
			enabled = UsageAccessUtils.hasUsageAccess(AppEnv.getAppContext());
			if (enabled) {
				SwipeHelper.getInstance().swipeApi.report(5, 
						2,
						3,
						request.requestCode);
			}
		} else {
			enabled = true;
		}
		
		return enabled;
	}
}
