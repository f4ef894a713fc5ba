/*
 * Marks a message as an app notification when its sender, ignoring case, is one of two fixed
 * titles; that groups it only with other app notifications and gives it priority 0. Other messages
 * stay unmarked and isValid() decides.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KLinkMessage extends KNotificationMessageHavingAppNotificationsClassBase {	

	public KLinkMessage() {
		super(1019);
	}

	@Override
	protected final void filterMessages(
		List<KAbstractNotificationMessage> splittedMessages) {
		if ("link".equals(sender.toLowerCase()) || "people you pay".equals(sender.toLowerCase())) {
			markAppNotified();
		}
	}

}
