/*
 * Splits the notification text "name: text" into sender and content. The message is accepted only
 * when a non-empty name precedes the first ": ". An accepted message then gets the sender's
 * contact photo as its icon, when one is found.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.graphics.Bitmap;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KSonySmsMessage extends KNotificationMessageClassBase 
{
    public KSonySmsMessage() {
        super(2);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        boolean accepted = false;
        final String text = this.text;
        if (!StringHelper.isEmpty((CharSequence)text)) {
            final int index = text.indexOf(": ");
            // "Ann: hi" gives sender "Ann" and content "hi". ": hi", or text with no separator,
            // rejects the message.
            if (index != -1 && index != 0) {
                this.setSender(text.substring(0, index));
                this.setContent(text.substring(index + 2));
                accepted = true;
            }
        }
        this.setAccepted(accepted);
        if (accepted) {
            final Bitmap photo = KSamsungSmsMessage.loadContactPhoto(this.sender);
            if (photo != null) {
                this.icon = photo;
            }
        }
    }
}
