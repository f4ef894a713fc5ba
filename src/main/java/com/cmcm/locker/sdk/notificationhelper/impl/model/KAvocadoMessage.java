/*
 * Type 1024 message that takes its content from the third line when there are exactly three lines.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KAvocadoMessage extends KNotificationMessageClassBase {
    public KAvocadoMessage() {
        super(1024);
    }
    
    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> messages) {
        List<String> lines = getLines();
        // Any other line count leaves the content as it was.
        if (lines.size() == 3) {
            setContent(lines.get(2));
        }
    }
}
