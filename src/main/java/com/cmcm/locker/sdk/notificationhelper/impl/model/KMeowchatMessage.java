/*
 * Parses chat notifications from the ticker text and the expanded lines, and marks summary-like
 * ones through setIgnored. Messages merge only when they match and their lines and extra lines are
 * equal.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KMeowchatMessage extends KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase {
	public KMeowchatMessage() {
		super(1051);
	}

	@Override
	protected final void parseMessages(List<KAbstractNotificationMessage> splittedMessages) {

		boolean accepted;
		// An empty ticker keeps a bare accepted entry.
		if (StringHelper.isEmpty(text)) {
			setSender(null);
			setContent(null);
			accepted = true;
		} else {
			List<String> extras = getExtraLines();
			if (extras.size() == 0) {
				// Without expanded lines, content containing "@" is set ignored; when the ticker
				// differs from it, the ticker becomes the content under a fixed sender name.
				if (content.contains("@")) {
					if (text.equals(content)) {
						setIgnored();
						accepted = true;
					} else {
						setSender("MeowChat");
						setContent(text);
						setIgnored();
						accepted = true;
					}
				} else {
					accepted = true;
				}
			} else {
				List<String> lines = getLines();
				if (extras.size() <= lines.size()) {
					setIgnored();
					accepted = false;
				} else if (extras.size() - lines.size() == 1) {
					// Exactly one extra line beyond the collapsed ones keeps the fields as read.
					accepted = true;
				} else {
					// With more extra lines, the first one past the collapsed lines holds "Name
					// text", split at the two spaces.
					String extra = extras.get(lines.size());
					int pos = extra.indexOf("  ");
					if (pos == -1 || pos == 0) {
						setIgnored();
						accepted = false;
					} else {
						setSender(extra.substring(0, pos));
						setContent(extra.substring(pos + 2));
						accepted = true;
					}
				}
			}
		}

		setAccepted(accepted);
	}

	@Override
	protected final boolean matchesMessage(KAbstractNotificationMessage m) {
		return super.matchesWithFlags(m, true, true, true);
	}

}
