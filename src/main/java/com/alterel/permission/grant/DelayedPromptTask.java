package com.alterel.permission.grant;

import android.os.Bundle;
import android.text.TextUtils;

import com.alterel.permission.accessibility.AccessibilityGuidePopWindow;
import com.alterel.permission.accessibility.PopWindowManagerImpl;

/**
 * Shows the accessibility guide window.
 */
final class DelayedPromptTask implements Runnable {
	final DelayedStrategy owner;
	
	DelayedPromptTask(DelayedStrategy owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Bundle bundle = new Bundle();
		// The title goes in only when it is non-empty, and listener may be null here.
		if (owner.listener != null && !TextUtils.isEmpty(owner.listener.title)) {
			bundle.putString("bundle_title", owner.listener.title);
		}
		bundle.putByte(
				"bundle_source", 
				(byte) 3);
		PopWindowManagerImpl.getInstance().launchWindow(
				AccessibilityGuidePopWindow.class, 
				bundle);
	}
}
