/*
 * Normalises Weibo notifications. A sender written as "@name" loses the "@", and a bare "@" is
 * rejected. Otherwise, content without ": " is treated as an app notification.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.text.TextUtils;

import java.util.List;

public final class KWeiboMessage extends KNotificationMessageHavingAppNotificationsClassBase
{
	public KWeiboMessage()
	{
		super(1041);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		final String sender = this.sender;
		// The sender must be non-null here, because startsWith is called on it directly.
		if (sender.startsWith("@"))
		{
			String actualSender = sender.substring(1);
			if (TextUtils.isEmpty(actualSender))
			{
				setSender(null);
				setContent(null);
				setAccepted(false);
			}
			else
			{
				setSender(actualSender);
			}
		}
		else if (!content.contains(": "))
		{
			markAppNotified();
		}
	}
}
