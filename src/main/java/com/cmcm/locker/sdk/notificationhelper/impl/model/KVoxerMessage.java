/*
 * Unwraps Voxer notifications whose sender is the app name itself, taking the real sender from a
 * "Name: text" content. In any other case the message is left exactly as received, and acceptance
 * is never changed here.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KVoxerMessage extends KNotificationMessageClassBase
{
	public KVoxerMessage()
	{
		super(1027);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		final String sender = this.sender;
		if (sender != null && sender.toLowerCase().equals("voxer"))
		{
			final String allContent = this.content;
			// Content of two characters or fewer cannot hold a name plus ": ", so it is skipped.
			if (!StringHelper.isBlank(allContent) && allContent.length() > 2)
			{
				final int delimPos = allContent.indexOf(": ");
				if (delimPos == -1 || delimPos == 0)
				{
					// do nothing
				}
				else
				{
					// Example: "Ann: hi" gives delimPos 3, sender "Ann" and content "hi". A blank
					// name such as in "  : hi" leaves both fields unchanged.
					final String actualSender = allContent.substring(0, delimPos);
					final String actualContent = allContent.substring(delimPos + 2);

					if (!StringHelper.isBlank(actualSender))
					{
						setSender(actualSender);
						setContent(actualContent);
					}
				}
			}
		}
	}
}
