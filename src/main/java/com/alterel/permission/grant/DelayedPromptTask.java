/*
 * Runnable posted by DelayedStrategy. It opens AccessibilityGuidePopWindow through
 * PopWindowManagerImpl with a Bundle holding source byte 3 and, when the owner's request carries a
 * non-empty title, that title under bundle_title.
 */
package com.alterel.permission.grant;

import android.os.Bundle;
import android.text.TextUtils;

import com.alterel.permission.accessibility.AccessibilityGuidePopWindow;
import com.alterel.permission.accessibility.PopWindowManagerImpl;

final class DelayedPromptTask implements Runnable {
	final DelayedStrategy owner;
	
	DelayedPromptTask(DelayedStrategy owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Bundle bundle = new Bundle();
		// The title goes in only when it is non-empty, and request may be null here.
		if (owner.request != null && !TextUtils.isEmpty(owner.request.title)) {
			bundle.putString("bundle_title", owner.request.title);
		}
		bundle.putByte(
				"bundle_source", 
				(byte) 3);
		PopWindowManagerImpl.getInstance().launchWindow(
				AccessibilityGuidePopWindow.class, 
				bundle);
	}
}
