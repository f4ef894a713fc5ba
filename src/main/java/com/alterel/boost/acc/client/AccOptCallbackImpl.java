/*
 * Receives calls through the IAccCallback binder stub. When told the service is enabled, or asked
 * to come to the foreground, it opens AccTransparentActivity with go_setting set to false. The
 * other callback methods take no action. Each of them returns at once when the listener field is
 * null and ends there otherwise.
 */
package com.alterel.boost.acc.client;

import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.alterel.boost.acc.guide.AccTransparentActivity;
import com.alterel.boost.acc.service.IAccCallback;
import com.alterel.boost.acc.util.ActivityHelper;

import java.util.List;

public class AccOptCallbackImpl extends IAccCallback.Stub {

	/**
	 * Checked by every callback method before it returns; no method here assigns or calls it.
	 */
	private AccClientListener callback;
	/**
	 * Kept only to reach the application context for activity launches.
	 */
	private Context context;

	public AccOptCallbackImpl(Context context) {
		this.context = context;
	}

	@Override
	public final void sendEvent(AccessibilityEvent event) {
		if (callback == null) {
			return;
		}
	}

	@Override
	public final void sendNodes(List<String> perform, int reason) {
		if (callback == null) {
			return;
		}
	}

	@Override
	public final void notifyEvent(String type, int scene, int imageResId,
			boolean autoPopup) {
		if (callback == null) {
			return;
		}
	}

	@Override
	public final void notifyState(String interceptPkg, int showType, int delay,
			int canClear) {
		if (callback == null) {
			return;
		}
	}

	@Override
	public final void setEnabled(boolean enable) {
		// Only a true value launches anything; false falls straight through to the listener check.
		if (enable) {
			Intent intent = new Intent(
					context.getApplicationContext(),
					AccTransparentActivity.class);
			// With go_setting false, AccTransparentActivity.onStart only shows any window held by
			// the launcher's manager and then finishes, opening no dialog or guide.
			intent.putExtra("go_setting", false);
			// FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context
			// rather than an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					| Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// The boolean returned by startActivitySafely is ignored, so a failed launch goes
			// unnoticed here.
			ActivityHelper.startActivitySafely(
					context.getApplicationContext(),
					intent);
		}
		if (callback == null) {
			return;
		}
	}

	@Override
	public final void notifyPackage(String processName) {
		if (callback == null) {
			return;
		}
	}

	@Override
	public final void setForeground(boolean enable) {
		if (enable) {
			Intent intent = new Intent(
					context.getApplicationContext(),
					AccTransparentActivity.class);
			intent.putExtra("go_setting", false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Unlike setEnabled, NO_HISTORY keeps the activity out of the back stack, and
			// TASK_ON_HOME returns to home when its task ends.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NO_ANIMATION
					| Intent.FLAG_ACTIVITY_TASK_ON_HOME);
			ActivityHelper.startActivitySafely(
					context.getApplicationContext(),
					intent);
		}
		if (callback == null) {
			return;
		}
	}
}
