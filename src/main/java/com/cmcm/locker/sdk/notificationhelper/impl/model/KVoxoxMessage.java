/*
 * Splits Voxox content at its first colon into a trimmed sender and text. Content that is null,
 * has no colon, or has nothing before the colon is marked as an app notification instead.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KVoxoxMessage extends KNotificationMessageHavingAppNotificationsClassBase
{
	public KVoxoxMessage()
	{
		super(1036);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		String content = this.content;
		if (content != null)
		{
			// Only a bare ":" is searched for, so "Ann : hi" and "Ann:hi" both give sender "Ann"
			// and content "hi" after trimming.
			int colonPos = content.indexOf(":");
			if (colonPos != -1)
			{
				String actualSender = content.substring(0, colonPos).trim();
				String actualContent = content.substring(colonPos + 1).trim();

				if (StringHelper.isEmpty(actualSender))
					markAppNotified();
				else
				{
					setSender(actualSender);
					setContent(actualContent);
				}

				// Returning here keeps the final markAppNotified from running once the colon case
				// has been handled.
				return;
			}
		}

		markAppNotified();
	}
}
