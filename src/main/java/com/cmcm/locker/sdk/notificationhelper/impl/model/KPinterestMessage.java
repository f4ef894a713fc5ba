/*
 * When the sender is "pinterest" and the content reads "name: text", turns the message into a
 * per-person one. Every other case is marked as an app notice. Every path sets the accepted flag.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KPinterestMessage extends KNotificationMessageHavingAppNotificationsClassBase
{
    public KPinterestMessage() {
        super(1048);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        if (this.sender.equalsIgnoreCase("pinterest")) {
            final int n = this.content.indexOf(": ");
            if (n != -1) {
                // A separator at index 0 leaves no name, so sender and content are cleared and the
                // message is rejected. For example, ": hi".
                if (n == 0) {
                    this.setSender(null);
                    this.setContent(null);
                    this.setAccepted(false);
                }
                else {
                    this.setSender(this.content.substring(0, n));
                    this.setContent(this.content.substring(n + 2));
                    this.setAccepted(true);
                }
            }
            else {
                this.markAppNotified();
                this.setAccepted(true);
            }
        }
        else {
            this.markAppNotified();
            this.setAccepted(true);
        }
    }
}
