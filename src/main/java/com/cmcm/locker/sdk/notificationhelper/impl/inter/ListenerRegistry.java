/*
 * Lets callers register message listeners and drop all of them in one call.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.inter;

public interface ListenerRegistry {
	void addListener(MessageListener listener);
	void clearListeners();
}
