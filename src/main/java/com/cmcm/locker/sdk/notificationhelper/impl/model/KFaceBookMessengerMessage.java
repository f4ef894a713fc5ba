/*
 * Filters one app's messages: a message with no icon is marked through markAppNotified, and a
 * message with an icon passes through unchanged.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KFaceBookMessengerMessage extends KNotificationMessageHavingAppNotificationsClassBase {
    public KFaceBookMessengerMessage() {
        super(1003);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        if (this.icon == null) {
            markAppNotified();
        }
    }
}
