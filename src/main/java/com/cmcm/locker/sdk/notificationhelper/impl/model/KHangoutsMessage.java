/*
 * Splits the notification text at the first ": " or full-width colon followed by a space into
 * sender and content. Text with no such separator, or one at index 0, is marked ignored and
 * rejected, with the whole text kept as the content.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KHangoutsMessage extends KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase {

    public KHangoutsMessage() {
        super(1012);
    }

    @Override
    protected final void parseMessages(List<KAbstractNotificationMessage> list) {
        String text = this.text;
        int separatorIndex = text.indexOf(": ");
        int fullWidthIndex = text.indexOf("\uff1a ");
        if (separatorIndex != -1) {
            if (fullWidthIndex != -1) {
                separatorIndex = Math.min(separatorIndex, fullWidthIndex);
            }
        } else {
            separatorIndex = fullWidthIndex;
        }
        if (separatorIndex == -1 || separatorIndex == 0) {
            setIgnored();
            setContent(text);
            setAccepted(false);
            return;
        }
        setSender(text.substring(0, separatorIndex));
        // Both separators are two characters long, so the content starts two characters past the
        // index; "Ann: hi" gives "Ann" and "hi".
        setContent(text.substring(separatorIndex + 2));
        setAccepted(true);
    }
}
