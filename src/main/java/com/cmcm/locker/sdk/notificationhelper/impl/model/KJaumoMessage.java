/*
 * An empty sender rejects the message with its content cleared; any other sender is accepted after
 * markAppNotified, whether or not it contains a space.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KJaumoMessage extends KNotificationMessageHavingAppNotificationsClassBase {

    public KJaumoMessage() {
        super(1040);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        if (this.sender.length() == 0) {
            setContent(null);
            setAccepted(false);
        } else if (!this.sender.contains(" ")) {
            Character.isLetter(this.sender.charAt(0));
            markAppNotified();
            setAccepted(true);
        } else {
            markAppNotified();
            setAccepted(true);
        }
    }
}
