/*
 * Accepts every notification of one app, but clears sender and content when the notification id is
 * neither 0 nor 2, or when the sender equals the app's own name ignoring case. In every other case
 * accepted stays unset and isValid() decides.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KKateMobileMessage extends KNotificationMessageClassBase {
    public KKateMobileMessage() {
        super(1015);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> splittedMessages) {
        if (category != 0 && category != 2) {
            setSender(null);
            setContent(null);
            setAccepted(true);
        } else if (sender != null && sender.toLowerCase().equals("kate mobile")) {
            setSender(null);
            setContent(null);
            setAccepted(true);
        }
    }

}
