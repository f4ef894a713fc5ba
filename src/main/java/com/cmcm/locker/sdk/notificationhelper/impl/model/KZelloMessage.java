/*
 * Handles Zello notifications. When the app itself is the sender, content holding a name separator
 * marks an app notification, and anything else clears both fields. For any other sender, only the
 * last line of the content is kept. Every path accepts the message.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KZelloMessage extends KNotificationMessageHavingAppNotificationsClassBase
{
	public KZelloMessage()
	{
		super(1053);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		if (sender.equalsIgnoreCase("zello"))
		{
			// Both the ASCII ": " and the full-width colon count as separators.
			if (content.contains(": ") || content.contains("\uff1a"))
			{
				markAppNotified();
				setAccepted(true);
			}
			else
			{
				setSender(null);
				setContent(null);
				setAccepted(true);
			}
		}
		else
		{
			// Example: "a\nb\nc" keeps only "c". Trailing empty lines are dropped by split, so
			// "a\n" keeps "a".
			final String[] allContent = content.split("\n");
			final String actualContent = allContent[allContent.length - 1];

			setContent(actualContent);

			setAccepted(true);
		}
	}

	@Override
	protected final int getNoClearFlag()
	{
		// This overrides the base class value with 0.
		return 0;
	}
}
