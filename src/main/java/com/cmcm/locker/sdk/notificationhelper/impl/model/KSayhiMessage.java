/*
 * Marks the message as an app notice when its sender, lowercased, is "support". Every other
 * message is left unchanged.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KSayhiMessage extends KNotificationMessageHavingAppNotificationsClassBase
{
    public KSayhiMessage() {
        super(1043);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        if (this.sender.toLowerCase().equals("support")) {
            this.markAppNotified();
        }
    }
}
