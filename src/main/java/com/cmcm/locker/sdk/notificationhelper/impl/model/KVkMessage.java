/*
 * Rewrites VK notifications so that the sender and content follow one layout on every Android
 * version. Before Jelly Bean, a sender ending in ")" is expected to look like "Name (Chat)". Name
 * moves into the content, and the sender becomes "VK" plus the parenthesised part. On later
 * versions, a quoted name found in the extra lines becomes the sender. Malformed input is rejected
 * with both fields cleared.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.os.Build;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KVkMessage extends KNotificationMessageHavingAppNotificationsClassBase
{
	public KVkMessage()
	{
		super(1054);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		List<String> lines = getExtraLines();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			// Example: sender "Ann (Team)" with content "hi" gives start 3, sender "VK (Team)" and
			// content "Ann: hi". A sender without ")" is accepted unchanged.
			if (sender.endsWith(")"))
			{
				String content = this.content;
				String sender = this.sender;

				int start = sender.indexOf(" (");
				if (start == -1 || start == 0)
				{
					setSender(null);
					setContent(null);
					setAccepted(false);
					
					return;
				}

				sender = "VK" + sender.substring(start);
				content = this.sender.substring(0, start) + ": " + content;

				setSender(sender);
				setContent(content);
			}

			setAccepted(true);
		}
		else
		{
			// The line holding the quoted name sits at index 1 on Lollipop and later, and at index
			// 2 before that. Lists too short to reach it are rejected.
			int start = isLollipopOrLater ? 1 : 2;
			if (lines.size() < start + 1)
			{
				setSender(null);
				setContent(null);
				setAccepted(false);
			}
			else
			{
				String line = lines.get(start);
				if (StringHelper.isBlank(line))
				{
					setAccepted(true);
				}
				else if (line.endsWith("\""))
				{
					int startPos = line.indexOf("\"");
					// The quote must not be the first or the last character. Otherwise no name can
					// lie between it and the closing quote.
					if (startPos == -1 || startPos == 0 || startPos == line.length() - 1)
					{
						setSender(null);
						setContent(null);
						setAccepted(false);
					}
					else
					{
						// Example: line "in \"Team\"" gives startPos 3 and username "Team". A
						// username that is blank or holds a further quote is rejected.
						final String username = line.substring(startPos + 1, line.length() - 1);
						if (StringHelper.isBlank(username) || username.contains("\""))
						{
							setSender(null);
							setContent(null);
							setAccepted(false);
						}
						else
						{
							String content = this.content;
							String sender = this.sender;

							// The start variable is reused here. Sender "Ann (x)" with content
							// "hi" becomes sender "Team" with content "Ann: hi".
							start = sender.indexOf(" (");
							if (start == -1 || start == 0)
							{
								setSender(null);
								setContent(null);
								setAccepted(false);

								return;
							}

							content = sender.substring(0, start) + ": " + content;
							sender = username;

							setSender(sender);
							setContent(content);
							setAccepted(true);
						}
					}
				}
				else
				{
					setSender(null);
					setContent(null);
					setAccepted(false);
				}
			}
		}
	}
}
