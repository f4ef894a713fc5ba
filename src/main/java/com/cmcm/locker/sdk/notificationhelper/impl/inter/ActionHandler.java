/*
 * Single callback that runs an integer-coded action and returns an integer status.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.inter;

public interface ActionHandler {
	int performAction(int action);
}
