/*
 * Parses mail notifications into a fixed app name as sender and either a "from subject" line or a
 * summary line as content. filterLegacyMessages also runs on Lollipop, because the grouped hook
 * falls back to it, and there it looks at the third line; below Lollipop a second line containing
 * "@" marks a single mail. Paths that set a sender leave accepted unset, so isValid() decides.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KMailRuMessage extends KNotificationMessageIgnoringAndroid40ClassBase {
	public KMailRuMessage() {
		super(2003);
	}

	@Override
	protected final void filterLegacyMessages(
			List<KAbstractNotificationMessage> splittedMessages) {
		
		List<String> lines = getLines();
		List<String> extras = getExtraLines();
		
		if (isLollipopOrLater)
		{
			if (lines.size() < 3) {
				setSender(null);
				setContent(null);
				setAccepted(false);
			}
			else if (StringHelper.isEmpty(lines.get(2)) && (extras.size() - lines.size() != 1)) {
				// Apparently a grouped notification
				if (extras.size() > lines.size()) {
					// An empty third line with an extra-line surplus other than one is a group.
					// Its content is the first extra line past the collapsed ones.
					setSender("Mail.Ru");
					setContent(extras.get(lines.size()));
				}
				else {
					setSender(null);
					setContent(null);
					setAccepted(false);
				}						
			}
			else {			
				// For lines ["Ann", "ann@x", "Hi"] the content becomes "Ann Hi".
				String letterContent = lines.get(2);
				String from = sender;
				setSender("Mail.Ru");
				setContent(from + " " + letterContent);
			}
		}
		else {
			if (lines.size() >= 3) {
				if (lines.get(1).contains("@")) {
					String letterContent = lines.get(lines.size() - 1);
					String from = sender;
					setSender("Mail.Ru");
					setContent(from + " " + letterContent);
				}
				else {
					if (extras.size() > lines.size()) {
						setSender("Mail.Ru");
						setContent(extras.get(lines.size()));
					}
					else {
						setSender(null);
						setContent(null);
						setAccepted(false);
					}						
				}					
			}
			else {
				setSender(null);
				setContent(null);
				setAccepted(false);
			}	
		}		
	}
}
