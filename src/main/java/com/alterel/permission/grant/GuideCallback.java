/*
 * Adapter that lets WorkMonitor poll a PermissionGuide. isDone treats a collected context as
 * finished and otherwise asks isGranted. onFinish posts a ResultNotifier so the callback runs on
 * the main handler, then stops and clears the shared static sTimer.
 */
package com.alterel.permission.grant;

import com.alterel.ui.swipe.WorkMonitorTarget;
import com.ixvatra.security.AppEnv;

final class GuideCallback implements WorkMonitorTarget {
	final PermissionGuide owner;
	
	GuideCallback(PermissionGuide owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean isDone() {
		if (owner.contextRef.get() == null) {
			return true;
		}
		return owner.isGranted();
	}
	
	@Override
	public final void onFinish(boolean timedOut) {
		if (owner.callback != null && owner.contextRef.get() != null) {
			ResultNotifier notifier = new ResultNotifier(this, timedOut);
			AppEnv.getMainHandler().post(notifier);
		}
		if (PermissionGuide.sTimer != null) {
			PermissionGuide.sTimer.stop();
			PermissionGuide.sTimer = null;
		}
	}
}
