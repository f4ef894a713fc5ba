/*
 * Type 1017 message that, when the sender is "bbm" in any case, takes the real sender and body
 * from the last extra line.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KBbmMessage extends KNotificationMessageClassBase {
	public KBbmMessage() {
		super(1017);
	}
	
	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
		if (sender.toLowerCase().equals("bbm")) {
			List<String> lines = getExtraLines();
			// Needs at least two extra lines. The last one is split at the first ": ", so "Ann:
			// hi" gives sender "Ann" and content "hi". A line without the separator changes
			// nothing.
			if (lines.size() >= 2) {
				String fullSender = lines.get(lines.size() - 1);
				final String filter = ": ";
				int index = fullSender.indexOf(filter);
				if (index != -1) {
					setSender(fullSender.substring(0, index));
					setContent(fullSender.substring(index + filter.length()));
				}
			}
		}
	}
	
	@Override
	protected final boolean matchesMessage(KAbstractNotificationMessage message) {
		return super.matchesWithFlags(message, true, true, true);
	}
}
