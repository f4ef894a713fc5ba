/*
 * Replaces the sender with the label of a fixed package and, below Lollipop, takes the third
 * collapsed line as content when it exists. A label lookup that throws rejects the message; a null
 * label leaves accepted unset for isValid().
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.os.Build;

import com.cmcm.locker.sdk.notificationhelper.impl.util.AppLabelHelper;

import java.util.List;

public final class KMyDietCoachMessage extends KNotificationMessageClassBase {
	public KMyDietCoachMessage() {
		super(3002);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> splittedMessages) {
		String newSender = null;
		try {
			newSender = AppLabelHelper.getAppLabel("com.dietcoacher.sos");
		} catch (RuntimeException e) {
			e.printStackTrace();
			setSender(null);
			setContent(null);
			setAccepted(false);
		}

		if (newSender != null) {
			setSender(newSender);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && getLines().size() >= 3)
				setContent((String) getLines().get(2));
			setAccepted(true);
		}
	}
}
