/*
 * Base class for the grant strategies. It holds the weak context, request and callback that
 * subclasses fill in and GuideCallback reads. Polling runs through one static WorkMonitor.
 */
package com.alterel.permission.grant;

import android.content.Context;

import com.alterel.permission.PermissionCallback;
import com.alterel.permission.PermissionRequest;
import com.alterel.ui.swipe.WorkMonitor;

import java.lang.ref.WeakReference;

public abstract class PermissionGuide {
	protected static WorkMonitor sTimer;
	
	protected WeakReference<Context> contextRef;
	protected PermissionRequest request;
	protected PermissionCallback callback;
	
	/**
	 * Any running monitor is stopped first, so building a new strategy ends polling for the
	 * previous one. The new monitor gets a limit of 180000.
	 */
	protected final synchronized void scheduleCheck() {
		GuideCallback target = new GuideCallback(this);
		
		if (sTimer != null && sTimer.isRunning()) {
			sTimer.stop();
			sTimer = null;
		}
		sTimer = new WorkMonitor(target, 180000);
		sTimer.start();
	}
	
	public abstract boolean isGranted();
}
