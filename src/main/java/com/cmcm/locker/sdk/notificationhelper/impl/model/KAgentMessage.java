/*
 * Type 1035 message whose filter marks the app as notified when its content contains "new
 * messages".
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KAgentMessage extends KNotificationMessageHavingAppNotificationsClassBase {
	public KAgentMessage() {
		super(1035);
	}
	
	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
		// A case-sensitive substring test on the already parsed content.
		if (content.contains("new messages")) {
			markAppNotified();
		}
	}
}
