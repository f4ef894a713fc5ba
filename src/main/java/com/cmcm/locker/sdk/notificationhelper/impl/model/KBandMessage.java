/*
 * Type 1029 message that marks the app as notified when the sender is "band", ignoring case; other
 * senders pass through unchanged.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KBandMessage extends KNotificationMessageHavingAppNotificationsClassBase {
	public KBandMessage() {
		super(1029);
	}
	
	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
		boolean accepted = false;
		
		if (sender != null && "band".equals(sender.toLowerCase())) {
            accepted = true;
		}
		
		if (accepted) {
			markAppNotified();
		}
	}
}
