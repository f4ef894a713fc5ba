/*
 * Unless the shared ReportMessage instance has iconLevel equal to 1000, filtering clears sender
 * and content and marks the message accepted; getNoClearFlag returns 0, and matchesMessage counts
 * every message as a match.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KCmsMessage extends KNotificationMessageClassBase {

    public KCmsMessage() {
        super(12);
    }

    @Override
    public final int getNoClearFlag() {
        return 0;
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        if (ReportMessage.getInstance().iconLevel == 1000) {
            return;
        }
        setSender(null);
        setContent(null);
        setAccepted(true);
    }

    @Override
    protected final boolean matchesMessage(KAbstractNotificationMessage message) {
        return true;
    }
}
