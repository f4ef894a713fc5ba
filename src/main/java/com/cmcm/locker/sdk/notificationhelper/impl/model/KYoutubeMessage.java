/*
 * Normalises YouTube notifications so that the app name ends up as the sender, and treats every
 * YouTube message as coming from one sender for matching.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KYoutubeMessage extends KNotificationMessageClassBase
{
	public KYoutubeMessage()
	{
		super(3001);
	}

	@Override
	public final int getPriority()
	{
		// Always returns 0 and never calls the base getPriority.
		return 0;
	}

	@Override
	protected final boolean matchesNotificationSender(KAbstractNotificationMessage message)
	{
		// Any two YouTube messages therefore group together, whatever their senders.
		return true;
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		{
			String sender = this.sender;
			String content = this.content;
			// A sender that is already "youtube" (case-insensitive) leaves the message untouched.
			// When the name is in the content instead, the two fields are swapped, and acceptance
			// is not changed by the swap.
			if (!sender.toLowerCase().equals("youtube"))
			{
				if (content.toLowerCase().equals("youtube"))
				{
					setSender(content);
					setContent(sender);
				}
				else
				{
					// If neither field is the app name, both are cleared but the message is still
					// accepted.
					setContent(null);
					setSender(null);

					setAccepted(true);
				}
			}
		}
	}
}
