/*
 * Rewrites messages whose sender has the form "name (something)", taking the real sender and text
 * from the content split at its first colon; messages with other senders are left as they are.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KFreeppMessage extends KNotificationMessageClassBase {
    public KFreeppMessage() {
        super(1035);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        String sender = this.sender;
        // Parsing starts only for a sender that contains "(" and ends with ")". For example, with
        // sender "Team (3)" and content "Ann: hi", the sender becomes "Ann" and the content
        // becomes "hi".
        if (sender != null && sender.contains("(") && sender.endsWith(")")) {
            String content = this.content;
            if (content != null) {
                int colonIndex = content.indexOf(":");
                if (colonIndex != -1) {
                    String name = content.substring(0, colonIndex).trim();
                    String body = content.substring(colonIndex + 1).trim();
                    if (!StringHelper.isEmpty((CharSequence) name)) {
                        setSender(name);
                        setContent(body);
                        return;
                    }
                }
            }
            // Reached when the content is null, has no colon, or has nothing but spaces before the
            // colon; the message is then rejected with both fields cleared.
            setSender(null);
            setContent(null);
            setAccepted(false);
        }
    }
}
