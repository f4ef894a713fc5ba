/*
 * Calls markAppNotified for any message whose content contains "new messages"; other messages pass
 * through unchanged.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KICQMessage extends KNotificationMessageHavingAppNotificationsClassBase {
    public KICQMessage() {
        super(1026);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        if (this.content.contains("new messages")) {
            markAppNotified();
        }
    }
}
