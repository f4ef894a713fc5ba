/*
 * Splits Zalo content of the form "Name: text" into sender and content. Content without such a
 * name is marked as an app notification, and every path accepts the message.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KZaloMessage extends KNotificationMessageHavingAppNotificationsClassBase
{
	public KZaloMessage()
	{
		super(1055);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		final String content = this.content;
		// The content must be non-null here. A separator at index 0 is treated like a missing one,
		// since it leaves an empty name.
		final int colonPos = content.indexOf(": ");
		if (colonPos == -1 || colonPos == 0)
		{
			markAppNotified();
			setAccepted(true);
		}
		else
		{
			final String actualSender = content.substring(0, colonPos);
			final String actualContent = content.substring(colonPos + 2);

			setSender(actualSender);
			setContent(actualContent);
			setAccepted(true);
		}
	}
}
