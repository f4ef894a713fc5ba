/*
 * Parses notifications from one chat app. filterMessages decides, by platform level, whether a
 * message keeps the sender and content read by splitNotifications or becomes a bare entry. It then
 * clears any call notification whose content is one of the fixed calling texts. matchesWithFlags
 * runs with every check on, so two messages merge only when they match and their lines and extra
 * lines are equal.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.os.Build;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KKakaoTalkMessage extends KNotificationMessageClassBase {
	/**
	 * The content is lowercased before the lookup, so every entry here must be lowercase; the set
	 * is wrapped unmodifiable once it is filled.
	 */
	private static final Set<String> callingTexts;

	static {
		Set<String> texts = new HashSet<String>();
		texts.add("calling...");
		texts.add("呼叫中...");
		texts.add("보이스톡 해요.");
		callingTexts = Collections.unmodifiableSet(texts);
	}

	public KKakaoTalkMessage() {
		super(1018);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> splittedMessages) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// From API 18 on, the notification id alone decides: ids 3 and 5 lose sender and
			// content, and every other id keeps what splitNotifications read.
			if (category == 3
					|| category == 5) {
				setSender(null);
				setContent(null);
				setAccepted(true);
			} else {
				setAccepted(true);
			}
		} else { // pre-JELLY_BEAN_MR2
			if (StringHelper.isEmpty(text)) {
				setSender(null);
				setContent(null);
				setAccepted(true);
			} else {
				// Counts time-like matches in the content and stops at two. For "10:02 hi 10:05
				// yo" the count reaches 2 and both fields are cleared, while a single "9:41"
				// leaves them as read.
				Matcher m = Pattern.compile("([0-2])?[0-9]:[0-6][0-9]")
						.matcher(content);
				int count = 0;
				while (m.find()) {
					if (++count >= 2)
						break;
				}
				if (count >= 2) {
					// Several timestamps: probably a group message, clear sender and content
					setSender(null);
					setContent(null);
				}
				setAccepted(true);
			}
		}

		// Ignore calling notifications.
		if (callingTexts.contains(content.toLowerCase())) {
			setSender(null);
			setContent(null);
			setAccepted(true);
		}
	}

	@Override
	protected final boolean matchesMessage(KAbstractNotificationMessage m) {
		return super.matchesWithFlags(m, true, true, true);
	}
}
