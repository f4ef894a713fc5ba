/*
 * Type 1044 message accepted only when the sender is "between" in any case. Content shaped like
 * "name:body" is split into sender and body; any other content just marks the app notified.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KBetweenMessage extends KNotificationMessageHavingAppNotificationsClassBase {
	public KBetweenMessage() {
		super(1044);
	}
	
	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
		boolean accepted = sender.toLowerCase().equals("between");

		if (accepted) {
			final String content = this.content;
            final String filter = ":";
            int index = content.indexOf(filter);
            if (index != -1) {
            	// The split needs a non-empty name with no space before the first colon. "Ann:hi"
            	// gives sender "Ann" and content "hi", while "Ann Lee:hi" or ":hi" only marks the
            	// app notified.
            	if (index > 0) {
	                String sender = content.substring(0, index);
	                if (!sender.contains(" ")) {
		                int start = index + filter.length();
		                String body = content.substring(start);
		                setSender(sender);
		                setContent(body);
	                } else {
	                	markAppNotified();	
	                }
            	} else {
            		markAppNotified();	
            	}
            } else {
            	markAppNotified();
            }
		} else {
			// A rejected message has its sender and content cleared.
			setSender(null);
	    	setContent(null);
		}
		
		setAccepted(accepted);
	}
}
