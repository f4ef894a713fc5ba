/*
 * When the sender, lowercased, is "tictoc", clears sender and content but accepts the message. A
 * null or any other sender leaves the message unchanged.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KTictocMessage extends KNotificationMessageClassBase 
{
    public KTictocMessage() {
        super(1032);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        if (this.sender != null && this.sender.toLowerCase().equals("tictoc")) {
            this.setSender(null);
            this.setContent(null);
            this.setAccepted(true);
        }
    }
}
