/*
 * Parses notifications of one social app and tells an app-level summary, whose sender contains a
 * fixed marker, apart from a personal message. Summaries become app or pending app notifications.
 * A personal message keeps its sender and takes the ticker text after ": " as content. Every path
 * ends accepted.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KMeetmeMessage extends KNotificationMessageHavingAppNotificationsClassBase {
    public KMeetmeMessage() {
        super(1048);
    }

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> splittedMessages) {
		if (sender.contains(" MeetMe")) {
			// Grouped notification
			if (!isPreJellyBean) {
				if (getExtraLines().size() == 0) {
					markAppNotified();
				} else {
					String extra = getExtraLines().get(getExtraLines().size() - 1);
					// A last extra line without ": " is a pure summary. One that has it is shown
					// as the content and marked pending.
					if (!extra.contains(": ")) {
						markAppNotified();
						setAccepted(true);
						return;
					} else {
						setContent(extra);
						markPendingAppNotified();
					}
				}
			} else {
				markAppNotified();
			}
		} else {
			// Ticker "Ann: hi" gives content "hi"; an empty remainder, or a separator at index 0,
			// keeps the content as read.
			int pos = text.indexOf(": ");
			if (pos != -1 && pos != 0) {
				String newContent = text.substring(pos + 2);
				if (!StringHelper.isEmpty(newContent)) {
					setContent(newContent);
				}
			}
		}

		setAccepted(true);
	}

}
