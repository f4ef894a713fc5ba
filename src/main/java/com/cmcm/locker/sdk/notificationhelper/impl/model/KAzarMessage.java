/*
 * Type 1030 message accepted only when the sender is "azar" in any case; sender and content are
 * then blanked.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KAzarMessage extends KNotificationMessageClassBase {
	public KAzarMessage() {
		super(1030);
	}
	
	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
		boolean accepted = false;
		
		if (sender != null) {
			String ss = sender.toLowerCase();
			if (ss.equals("azar")) {
				accepted = true;
			}
		}
		
		// Without a match, setAccepted is not called, so acceptance stays whatever it was before
		// filtering.
		if (accepted) {
			setSender(null);
			setContent(null);
			setAccepted(true);
		}
	}
}
