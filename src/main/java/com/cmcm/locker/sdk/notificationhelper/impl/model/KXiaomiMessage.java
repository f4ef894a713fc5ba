/*
 * Splits Xiaomi notification text of the form "Name: text" into sender and content, and rejects
 * text that is empty or lacks a leading name. For accepted messages, it looks up a contact photo
 * by the new sender name and, if one is found, uses it as the icon.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.graphics.Bitmap;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public class KXiaomiMessage extends KNotificationMessageClassBase
{

	public KXiaomiMessage()
	{
		super(2);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		boolean ok = true;

		String content = this.text;
		if (!StringHelper.isEmpty(content))
		{
			final int colonPos = content.indexOf(": ");
			// Example: "Ann: hi" gives sender "Ann" and content "hi". Text with a separator at 0
			// or none at all is rejected, with its fields left as they were.
			if (colonPos != -1 && colonPos != 0)
			{
				String actualSender = content.substring(0, colonPos);
				String actualContent = content.substring(colonPos + 2);

				setSender(actualSender);
				setContent(actualContent);
			}
			else
				ok = false;
		}
		else
		{
			setSender(null);
			setContent(null);

			ok = false;
		}
		setAccepted(ok);

		if (ok)
		{
			// This runs after setSender, so the lookup uses the parsed name and not the original
			// sender.
			Bitmap photo = KSamsungSmsMessage.loadContactPhoto(sender);
			if (photo != null)
				icon = photo;
		}
	}

}
