/*
 * Parses text of the form "name - body", where a second " - " inside the body is turned into
 * "part: rest"; a sender equal to "hike" in any case only triggers markAppNotified.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KHikeMessage extends KNotificationMessageHavingAppNotificationsClassBase {

    public KHikeMessage() {
        super(1022);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        if (this.sender.equalsIgnoreCase("hike")) {
            markAppNotified();
            return;
        }
        String text = this.text;
        int separatorIndex;
        String name;
        String body;
        // Blank text, text without " - ", or text starting with " - " rejects the message with
        // both fields cleared.
        if (StringHelper.isBlank(text) || (separatorIndex = text.indexOf(" - ")) == -1 || separatorIndex == 0) {
            setSender(null);
            setContent(null);
            setAccepted(false);
            return;
        }
        name = text.substring(0, separatorIndex);
        body = text.substring(separatorIndex + 3);
        separatorIndex = body.indexOf(" - ");
        if (separatorIndex == -1) {
            setSender(name);
            setContent(body);
        } else if (separatorIndex == 0) {
            setSender(null);
            setContent(null);
            setAccepted(false);
        } else {
            setSender(name);
            // Example: "Ann - Group - hi" gives the sender "Ann" and the content "Group: hi".
            setContent(body.substring(0, separatorIndex) + ": " + body.substring(separatorIndex + 3));
            setAccepted(true);
        }
    }
}
