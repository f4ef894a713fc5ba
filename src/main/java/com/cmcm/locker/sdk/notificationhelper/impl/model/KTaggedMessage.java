/*
 * Parses content of the form "name says: text". Without that marker, the sender becomes "Tagged"
 * and the message is an app notice.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KTaggedMessage extends KNotificationMessageHavingAppNotificationsClassBase 
{
    public KTaggedMessage() {
        super(1050);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        final int index = this.content.indexOf(" says: ");
        if (index == -1) {
            this.setSender("Tagged");
            this.markAppNotified();
            this.setAccepted(true);
            return;
        }
        // A marker at index 0 leaves no name, so the message is cleared and rejected. The 7
        // skipped characters are the marker: "Ann says: hi" gives "Ann" and "hi".
        if (index == 0) {
            this.setSender(null);
            this.setContent(null);
            this.setAccepted(false);
            return;
        }
        this.setSender(this.content.substring(0, index));
        this.setContent(this.content.substring(index + 7));
        this.setAccepted(true);
    }
}
