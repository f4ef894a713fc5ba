/*
 * Splits content of the form "Name: text" into sender and text. Without such a prefix the message
 * becomes an app notification: its content is "sender - content", and its sender is the app's
 * label, or a fixed name when the lookup throws or returns null.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.AppLabelHelper;

import java.util.List;

public final class KMyWorldMessage extends KNotificationMessageHavingAppNotificationsClassBase {
    public KMyWorldMessage() {
        super(1056);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> splittedMessages) {

        boolean accepted;
        String newContent = content;
        // Content "Ann: hello" gives sender "Ann" and content "hello"; a separator at index 0
        // counts as no sender.
        int pos = newContent.indexOf(": ");
        if (pos == -1 || pos == 0) {
            // No sender in the text
            markAppNotified();
            setContent(sender + " - " + newContent);
            String appName;
            try {
                // Retrieve app name
                appName = AppLabelHelper.getAppLabel("ru.mail.my");
            } catch (RuntimeException e) {
                e.printStackTrace();
                appName = null;
            }
            setSender(appName == null ? "My World" : appName);
            accepted = true;
        } else {
            setSender(newContent.substring(0, pos));
            setContent(newContent.substring(pos + 2));
            accepted = true;
        }

        setAccepted(accepted);
    }

}
