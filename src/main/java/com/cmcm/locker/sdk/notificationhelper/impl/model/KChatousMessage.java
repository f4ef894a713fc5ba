/*
 * Type 1034 message that marks the app as notified when the sender is "chatous", ignoring case;
 * other senders are left as they are.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KChatousMessage extends KNotificationMessageHavingAppNotificationsClassBase {
	public KChatousMessage() {
		super(1034);
	}
	
	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
		boolean accepted = false;
		
		if (sender != null && "chatous".equals(sender.toLowerCase())) {
            accepted = true;
		}
		
		if (accepted) {
			markAppNotified();
		}
	}
}
