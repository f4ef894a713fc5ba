/*
 * When the sender, lowercased, is "set up your tapatalk id", clears sender and content but still
 * accepts the message. Other messages are left unchanged.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KTapatalkMessage extends KNotificationMessageClassBase 
{
    public KTapatalkMessage() {
        super(1021);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        if ("set up your tapatalk id".equals(this.sender.toLowerCase())) {
            this.setSender(null);
            this.setContent(null);
            this.setAccepted(true);
        }
    }
}
