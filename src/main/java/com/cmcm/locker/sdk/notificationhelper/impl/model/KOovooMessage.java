/*
 * Splits a message into sender and content when its content reads "name: text", its category is 0,
 * 1001 or 1343, and its sender equals "oovoo" ignoring case.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KOovooMessage extends KNotificationMessageClassBase 
{
    public KOovooMessage() {
        super(1014);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        final long category = this.category;
        if ((category == 0L || category == 1001L || category == 1343L) && this.sender.equalsIgnoreCase("oovoo")) {
            final String content = this.content;
            final int n = content.indexOf(": ");
            // The split happens at the first ": ". For example, "Ann: hi there" gives sender "Ann"
            // and content "hi there". Without the separator, nothing changes.
            if (n != -1) {
                final String substring = content.substring(0, n);
                final String substring2 = content.substring(n + 2);
                this.setSender(substring);
                this.setContent(substring2);
            }
        }
    }
}
