/*
 * Cleans WeChat content before display. It first strips a leading bracketed count, then a repeated
 * "sender: " prefix. The content is always written back, even when it stays unchanged or is empty.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.text.TextUtils;

import java.util.List;

public final class KWeChatMessage extends KNotificationMessageClassBase
{
	public KWeChatMessage()
	{
		super(1001);
	}

	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages)
	{
		final String sender = this.sender;

		String content = this.content;

		// filter out quantity indicator

		if (!TextUtils.isEmpty(content))
			content = content.replaceFirst("^\\[((\\d+([\u4e00-\u9fa5]?))|(\u066a \u062f))\\]", "");

		// filter out sender

		if (!TextUtils.isEmpty(content))
		{
			// With sender "Ann", "Ann: hi" becomes "hi". Content with a different prefix is kept
			// whole.
			final String senderSep = sender + ": ";

			if (content.startsWith(senderSep))
				content = content.substring(senderSep.length());
		}

		setContent(content);
	}
}
