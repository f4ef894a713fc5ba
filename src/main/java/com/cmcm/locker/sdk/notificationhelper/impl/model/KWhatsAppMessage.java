/*
 * Turns WhatsApp notifications into one message per new chat line. A static history of the
 * previous call's lines lets repeated lines be dropped. It separates per-chat notifications, whose
 * sender is a contact, from summary notifications titled with the app name, where each line reads
 * "Name: text" or "Name @ Group: text". When there are too few extra lines, the message is either
 * rejected or wrapped under the "WhatsApp" sender. Because the history is static, results depend
 * on the order of calls across all instances.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public final class KWhatsAppMessage extends KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase
{
	public KWhatsAppMessage()
	{
		super(1002);
	}

	@Override
	protected final boolean matchesMessage(KAbstractNotificationMessage message)
	{
		return super.matchesWithFlags(message, true, true, true);
	}

	@Override
	protected final void parseMessages(List<KAbstractNotificationMessage> messages)
	{
		List<String> allLines = getExtraLines();

		int lineStart = isLollipopOrLater ? 4 : 3;

		// Chat lines start at index 4 on Lollipop and later, and at index 3 before that.
		if (allLines.size() > lineStart)
		{
			List<String> actualLines = new ArrayList<String>();

			boolean notWhatsAppNotif = !sender.toLowerCase().equals("whatsapp");
			// History is reused only for a per-chat notification, or when the previous call was
			// also a summary. On the first call, or when the condition fails, actualLines stays
			// empty.
			if (previousLines != null && (notWhatsAppNotif || !previousNotWhatsAppNotif))
			{
				int previousLineCount = previousLines.size();

				actualLines.addAll(allLines.subList(lineStart, allLines.size()));

				// remove any intersection (compare based on value)
				for (int i = lineStart; i < previousLineCount; ++i)
					actualLines.remove(previousLines.get(i));
			}

			// When nothing new is found, only the newest line is emitted.
			if (actualLines.size() == 0)
				actualLines.add(allLines.get(allLines.size() - 1));

			for (String item : actualLines)
			{
				KWhatsAppMessage message = new KWhatsAppMessage();
				message.copyFrom((IMessage) this);

				if (notWhatsAppNotif)
				{
					message.setContent(item);
					message.setAccepted(true);
				}
				else
				{
					int delimPos = item.indexOf(": ");
					if (delimPos == -1)
					{
						message.setAccepted(false);
					}
					else
					{
						String actualContent = item.substring(delimPos + 2);
						String sender = item.substring(0, delimPos);
						// Example: "Ann @ Team: hi" gives sender "Ann @ Team" and content "hi".
						// Then " @ " is found at 3, which is below 10 - 3 = 7, so the result is
						// sender "Team" with content "Ann: hi".
						delimPos = item.indexOf(" @ ");

						if (delimPos == -1 || delimPos >= sender.length() - 3)
						{
							message.setSender(sender);
							message.setContent(actualContent);

							message.setAccepted(true);
						}
						else
						{
							message.setSender(sender.substring(delimPos + 3));
							message.setContent(sender.substring(0, delimPos) + ": " + actualContent);

							message.setAccepted(true);
						}
					}
				}

				messages.add(message);
			}

			// The state is recorded only in this branch, so the other branches leave the history
			// untouched.
			previousLines = allLines;
			previousNotWhatsAppNotif = notWhatsAppNotif;
		}
		else if ((allLines.size() != getLines().size() && (isLollipopOrLater || allLines.size() != 0))
				|| sender.toLowerCase().equals("whatsapp"))
		{
			setSender(null);
			setContent(null);

			// The message is accepted only on Lollipop or later, with no extra lines and empty
			// text. All other cases reach rejection.
			if (!isLollipopOrLater || allLines.size() != 0 || !StringHelper.isEmpty(text))
				setAccepted(false);
			else
				setAccepted(true);
		}
		else
		{
			setIgnored();

			// Example: sender "Ann" with content "hi" becomes sender "WhatsApp" with content "Ann:
			// hi".
			setContent(sender + ": " + content);
			setSender("WhatsApp");

			setAccepted(true);
		}
	}

	/**
	 * These are shared by every instance and survive between calls. parseMessages reads them
	 * before overwriting them.
	 */
	private static boolean previousNotWhatsAppNotif = true;
	private static List<String> previousLines = null;
}
