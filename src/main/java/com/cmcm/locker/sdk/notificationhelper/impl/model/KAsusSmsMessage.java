/*
 * SMS message of type 2 that parses "sender: body" from the notification text and rejects text
 * without that separator. Outside fallback mode it loads a contact photo as the icon. Fallback
 * turns on when isPreJellyBean is false and there are no extra lines. It lowers the priority to 0
 * and keeps fallback and non-fallback messages from counting as the same.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.graphics.Bitmap;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KAsusSmsMessage extends KNotificationMessageClassBase {
	/**
	 * Only ever set to true, so once a message enters fallback it stays there.
	 */
	private boolean fallback = false;
	
	public KAsusSmsMessage() {
		super(2);
	}
	
	@Override
	protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
		if (!isPreJellyBean && getExtraLines().size() == 0) {
			fallback = true;
		}

        String content = text;
        boolean accepted = true;
        if (!StringHelper.isEmpty(content)) {
        	final String delimiter = ": ";

        	// The separator must follow at least one character. "Ann: hi" gives sender "Ann" and
        	// content "hi", while ": hi" or "hi" is rejected.
        	int index = content.indexOf(delimiter);
        	if (index != -1 && index != 0) {
        		setSender(content.substring(0, index));
	            setContent(content.substring(index + delimiter.length()));
	        } else {
	        	accepted = false;
	        }
        } else {
        	accepted = false;
        }
        setAccepted(accepted);

        if (!fallback && accepted) {
        	// The photo lookup uses the parsed sender. A null result keeps the existing icon.
        	Bitmap photo = KSamsungSmsMessage.loadContactPhoto(sender);
        	if (photo != null) {
        		icon = photo;
        	}
        }
	}
	
	@Override
	protected final void filterGroupedMessages(List<KAbstractNotificationMessage> messages) {
	}
	
	@Override
	protected final boolean matchesMessage(KAbstractNotificationMessage message) {
		return super.matchesWithFlags(message, isPreJellyBean, true, true);
	}

	@Override
	public final int getPriority() {
		return fallback ? 0 : super.getPriority();
	}

	/**
	 * Two messages are the same only if both are in fallback or both are not, and the inherited
	 * check also agrees.
	 */
	@Override
    public final boolean isSameMessage(IMessage message) {
    	return (message instanceof KAsusSmsMessage)
				&& ((fallback
						&& ((KAsusSmsMessage) message).fallback
						&& super.isSameMessage(message))
				|| (!fallback
						&& !((KAsusSmsMessage) message).fallback
						&& super.isSameMessage(message)));
    }
}
