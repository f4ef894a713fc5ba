/*
 * Reads the fourth extra line of a Zapzap notification. If the sender is not the app name, that
 * line replaces the content. Otherwise it is parsed like a summary line, as "Name: text" or "Name
 * @ Group: text".
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KZapzapMessage extends KNotificationMessageClassBase
{
	public KZapzapMessage()
	{
		super(1031);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		List<String> extraLines = getExtraLines();
		// With fewer than four extra lines, the message stays as received. Index 3 is used on
		// every Android version.
		if (extraLines.size() < 4)
		{
			// nop
		}
		else
		{
			if (!sender.toLowerCase().equals("zapzap"))
			{
				setContent(extraLines.get(3));
			}
			else
			{
				String line = extraLines.get(3);
				int delimPos = line.indexOf(": ");
				if (delimPos == -1)
				{
					setContent(line);
				}
				else
				{
					String actualContent = line.substring(delimPos + 2);
					String sender = line.substring(0, delimPos);
					delimPos = line.indexOf(" @ ");

					// Example: "Ann @ Team: hi" becomes sender "Team" with content "Ann: hi",
					// while "Ann: hi" becomes sender "Ann" with content "hi".
					if (delimPos == -1 || delimPos >= sender.length() - 3)
					{
						setSender(sender);
						setContent(actualContent);
					}
					else
					{
						setSender(sender.substring(delimPos + 3));
						setContent(sender.substring(0, delimPos) + ": " + actualContent);
					}
				}
			}
		}
	}
}
