/*
 * Parses notifications that hold either one item or a stacked list. A few lines (up to three on
 * Lollipop and later, two before) mean a single item read from the sender. More lines mean the
 * last extra line is split into rows of the form "name : text". Matching uses the parent's
 * flag-based comparison with all three flags set, and the no-clear mask is widened.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.app.Notification;

import java.util.List;

public final class KFringMessage extends KNotificationMessageClassBase {
    public KFringMessage() {
        super(1057);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        int maxLines = 3;
        List<String> lines = getLines();
        List<String> extraLines = getExtraLines();
        if (!isLollipopOrLater) {
            maxLines = 2;
        }
        if (lines.size() <= maxLines) {
            boolean missedCall = true;
            String sender = this.sender;
            // A sender such as "New message from Bob" becomes "Bob": the name starts 6 characters
            // after the index of " from ", which is the length of that marker.
            if (sender.toLowerCase().startsWith("new ")) {
                int fromIndex = sender.indexOf(" from ");
                if (fromIndex != -1) {
                    setSender(sender.substring(fromIndex + 6));
                    setAccepted(true);
                    missedCall = false;
                }
            }
            // Any other sender is shown as the content under the fixed sender "Missed call(s)".
            if (missedCall) {
                setSender("Missed call(s)");
                setContent(sender);
                setAccepted(true);
            }
        } else {
            // Only the last entry of getExtraLines is used. It must hold at least two
            // newline-separated rows, or the message is rejected.
            String[] split = extraLines.get(extraLines.size() - 1).split("\n");
            if (split.length < 2) {
                setSender(null);
                setContent(null);
                setAccepted(false);
                return;
            }
            String firstLine = split[0];
            int separatorIndex = firstLine.indexOf(" : ");
            // An index of 0 leaves no name before the separator, so the row is handled like one
            // without a separator.
            if (separatorIndex == -1 || separatorIndex == 0) {
                setSender("Missed call(s)");
                setContent(firstLine);
                setAccepted(true);
                return;
            }
            String name = firstLine.substring(0, separatorIndex);
            String body = firstLine.substring(separatorIndex + 3);
            setSender(name);
            // Following lines belong to this message until the next "name : text" line.
            int lineIndex = 1;
            // Example: rows "Ann : hi", "there", "Bob : yo" give the content "hi\nthere"; the loop
            // stops at the next row that contains " : ".
            while (lineIndex < split.length && !split[lineIndex].contains(" : ")) {
                body = body + "\n" + split[lineIndex];
                lineIndex++;
            }
            setContent(body);
            setAccepted(true);
        }
    }

    @Override
    protected final boolean matchesMessage(KAbstractNotificationMessage message) {
        return super.matchesWithFlags(message, true, true, true);
    }

    @Override
    protected final int getNoClearFlag() {
        // Adds the foreground-service and ongoing-event bits to the parent's no-clear flags.
        return (super.getNoClearFlag() | Notification.FLAG_FOREGROUND_SERVICE) | Notification.FLAG_ONGOING_EVENT;
    }
}
