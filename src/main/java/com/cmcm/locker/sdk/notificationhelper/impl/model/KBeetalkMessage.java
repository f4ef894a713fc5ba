/*
 * Type 1052 message that rejects blank text. Otherwise it uses the label looked up for
 * "com.beetalk" as the sender and the text as the content.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.AppLabelHelper;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KBeetalkMessage extends KNotificationMessageClassBase {
	public KBeetalkMessage() {
		super(1052);
	}
	
	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
        if (StringHelper.isBlank(text)) {
        	setSender(null);
        	setContent(null);
        	setAccepted(false);
        } else {
        	String appLabel = null;
            // If the lookup throws, the message is rejected with sender and content cleared. If it
            // returns null without throwing, nothing changes and acceptance is left as it was.
            try {
				appLabel = AppLabelHelper.getAppLabel("com.beetalk");
			} catch (RuntimeException e) {
				e.printStackTrace();
				setSender(null);
				setContent(null);
				setAccepted(false);
			}
			if (appLabel != null) {
                setSender(appLabel);
                setContent(text);
                setAccepted(true);
            }
        }
	}
}
