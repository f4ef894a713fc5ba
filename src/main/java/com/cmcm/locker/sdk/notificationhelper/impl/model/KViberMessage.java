/*
 * Parses Viber notifications into a sender and content. A single "Name: text" line is split into
 * the two fields. Text without ": " switches to a multiline mode, where each extra line becomes a
 * cloned message inserted at the front of the output list. The multiline and lastPart flags then
 * drive getPriority and sender matching.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KViberMessage extends KNotificationMessageClassBase
{

	public KViberMessage()
	{
		super(1046);
	}

	/**
	 * Set only when the text has no ": " separator, and copied onto every clone; it keeps
	 * multiline messages grouped apart from single-line ones.
	 */
	private boolean multiline = false;
	/**
	 * True only on the clone made from the final extra line.
	 */
	private boolean lastPart = false;

	@Override
	public final int getPriority()
	{
		// Returning 0 without the base getPriority keeps the final clone of a multiline split intact;
		// every other message keeps the base priority.
		if (lastPart)
			return 0;
		else
			return super.getPriority();
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		String content = text;
		// An empty text, or the bare app name, is accepted with sender and content cleared.
		if (StringHelper.isEmpty(content) || content.equalsIgnoreCase("viber"))
		{
			setSender(null);
			setContent(null);
			setAccepted(true);
		}
		else
		{
			int colonPos = content.indexOf(": ");
			if (colonPos != -1)
			{
				// A separator at index 0 leaves no sender name, so the message is rejected.
				if (colonPos == 0)
				{
					setSender(null);
					setContent(null);
					setAccepted(false);
				}
				else
				{
					String sender = content.substring(0, colonPos);
					String contentSub = content.substring(colonPos + 2);

					setSender(sender);
					setContent(contentSub);
					setAccepted(true);
				}
			}
			else
			{
				multiline = true;

				// start from the fourth or third
				int start = isLollipopOrLater ? 4 : 3;
				List<String> extraLines = getExtraLines();
				if (extraLines.size() > start)
				{
					// add extra lines
					for (int i = start; i < extraLines.size(); ++i)
					{
						KViberMessage cloned = new KViberMessage();
						cloned.copyFrom((IMessage) this);
						cloned.multiline = this.multiline;
						cloned.lastPart = this.lastPart;

						cloned.setContent(extraLines.get(i));
						if (i == extraLines.size() - 1)
							cloned.lastPart = true;

						messages.add(0, cloned);
					}
				}
			}
		}
	}

	@Override
	protected final boolean matchesNotificationSender(KAbstractNotificationMessage message)
	{
		if (!(message instanceof KViberMessage))
			return false;

		// Two multiline messages always match each other. Two single-line messages defer to the
		// base rule, and a mixed pair never matches.
		if (multiline && ((KViberMessage) message).multiline)
		{
			return true;
		} 
		else if (!multiline && !((KViberMessage) message).multiline)
		{
			return super.matchesNotificationSender(message);
		}
		else
		{
			// multiline != ((KViberMessage) message).multiline
			return false;
		}
	}
}
