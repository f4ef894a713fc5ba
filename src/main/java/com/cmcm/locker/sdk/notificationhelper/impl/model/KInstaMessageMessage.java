/*
 * Handles messages whose sender equals "instamessage" in any case and whose content starts with
 * "@". The rest of the content is split into sender and content using one of three layouts, chosen
 * from the positions of "[", "]" and ": ". Messages with any other sender are accepted with both
 * fields cleared.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KInstaMessageMessage extends KNotificationMessageHavingAppNotificationsClassBase {

    public KInstaMessageMessage() {
        super(1042);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        if (this.sender.toLowerCase().equals("instamessage")) {
            String body = this.content;
            // A content of only "@", or one without a leading "@", goes to markAppNotified and is
            // accepted as it is.
            if (body.length() <= 1 || !body.startsWith("@")) {
                markAppNotified();
                setAccepted(true);
                return;
            }
            body = body.substring(1);
            int openBracketIndex = body.indexOf("[");
            int closeBracketIndex = body.indexOf("]");
            int colonIndex = body.indexOf(": ");
            // Brackets count only when the first "]" comes after the first "[".
            boolean hasBrackets = openBracketIndex != -1 && closeBracketIndex > openBracketIndex;
            boolean hasColon = colonIndex != -1;
            // 1: name followed by "[...]", 2: "name: text", 3: "name text"
            int format;
            if (hasBrackets) {
                if (hasColon) {
                    // When both are present, a colon at or after the bracket still selects layout
                    // 1. For example, "Ann[pic]: x" gives sender "Ann" and content "[pic]: x".
                    format = colonIndex >= openBracketIndex ? 1 : 2;
                } else {
                    format = 1;
                }
            } else if (hasColon) {
                format = 2;
            } else {
                format = 3;
            }
            switch (format) {
                case 1:
                    // A bracket at index 0 leaves no name, so the content is cleared and the
                    // message rejected, with the sender left unchanged.
                    if (openBracketIndex == 0) {
                        setContent(null);
                        setAccepted(false);
                        return;
                    }
                    setSender(body.substring(0, openBracketIndex));
                    setContent(body.substring(openBracketIndex));
                    setAccepted(true);
                    return;
                case 3:
                    // Layout 3 splits at the first space, so "Ann hi" gives sender "Ann" and
                    // content "hi".
                    int spaceIndex = body.indexOf(" ");
                    if (spaceIndex == -1) {
                        setSender(null);
                        setContent(null);
                        setAccepted(false);
                        return;
                    } else if (spaceIndex == 0) {
                        setContent(null);
                        setAccepted(false);
                        return;
                    } else {
                        setSender(body.substring(0, spaceIndex));
                        setContent(body.substring(spaceIndex + 1));
                        setAccepted(true);
                        return;
                    }
                default:
                    // A colon at index 0 leaves no name, so the message is rejected the same way
                    // as a leading bracket.
                    if (colonIndex == 0) {
                        setContent(null);
                        setAccepted(false);
                        return;
                    }
                    setSender(body.substring(0, colonIndex));
                    setContent(body.substring(colonIndex + 2));
                    setAccepted(true);
                    return;
            }
        }
        // Reached only when the sender is not "instamessage", because every branch above returns.
        setSender(null);
        setContent(null);
        setAccepted(true);
    }
}
