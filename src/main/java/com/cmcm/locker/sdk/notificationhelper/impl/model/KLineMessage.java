/*
 * Handles notifications of one chat app without parsing any text: filterMessages only drops the
 * large icon, so isValid() decides acceptance. Two messages count as the same sender when their
 * notification ids are equal. They merge when they match and their lines and extra lines are
 * equal.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.os.Build;

import java.util.List;

public final class KLineMessage extends KNotificationMessageClassBase {
	public KLineMessage() {
		super(1004);
	}

	@Override
	protected final void filterMessages(
			List<KAbstractNotificationMessage> splittedMessages) {
		icon = null;
	}

	@Override
	public final boolean matchesNotificationSender(KAbstractNotificationMessage m) {
		return this.category == m.category;
	}

	@Override
	public final int getPriority() {
		// On API 18+ only category 15880000 reaches the base getPriority. Every other category returns
		// 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
			&& category != 15880000) 
			return 0;
		return super.getPriority();
	}

	@Override
	protected final boolean matchesMessage(KAbstractNotificationMessage m) {
		return super.matchesWithFlags(m, true, true, true);
	}
}
