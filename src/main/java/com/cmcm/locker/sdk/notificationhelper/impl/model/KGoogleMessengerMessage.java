/*
 * On Lollipop and later, a notification key whose part after the last colon parses as an integer
 * makes the message accepted with sender and content cleared. Otherwise the text is split at the
 * earlier of ": " and the full-width colon followed by a space. An accepted message then takes the
 * sender's contact photo as its icon.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.graphics.Bitmap;

import java.util.List;

public final class KGoogleMessengerMessage extends KNotificationMessageClassBase {
    public KGoogleMessengerMessage() {
        super(2);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        boolean accepted = true;
        if (isLollipopOrLater) {
            String[] split = this.key.split(":");
            try {
                // Only whether parsing succeeds matters; the parsed value is discarded.
                Integer.parseInt(split[split.length - 1]);
                setAccepted(true);
                setSender(null);
                setContent(null);
                return;
            } catch (NumberFormatException e) {
                // Key does not end in a number; parse the text instead.
            }
        }
        String text = this.text;
        int colonIndex = text.indexOf(": ");
        int separatorIndex = text.indexOf("\uff1a ");
        if (colonIndex != -1) {
            if (separatorIndex != -1) {
                separatorIndex = Math.min(colonIndex, separatorIndex);
            } else {
                separatorIndex = colonIndex;
            }
        }
        // Index 0 would leave an empty sender, so it is rejected like a missing separator; both
        // separators are two characters long, hence the +2.
        if (separatorIndex != -1 && separatorIndex != 0) {
            setSender(text.substring(0, separatorIndex));
            setContent(text.substring(separatorIndex + 2));
        } else {
            accepted = false;
        }
        setAccepted(accepted);
        if (accepted) {
            // The icon is replaced by the photo found, or cleared when none is found.
            Bitmap bitmap = KSamsungSmsMessage.loadContactPhoto(this.sender);
            if (bitmap != null) {
                this.icon = bitmap;
            } else {
                this.icon = null;
            }
        }
    }
}
