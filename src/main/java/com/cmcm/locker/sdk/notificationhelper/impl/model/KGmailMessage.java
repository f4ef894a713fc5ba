/*
 * Turns mail notifications into messages with the fixed sender "Gmail", branching on
 * isLollipopOrLater and on how getExtraLines compares with getLines. When there are several extra
 * entries past the base lines, each one is copied into a new KGmailMessage that is appended to the
 * list, highest index first. Otherwise the text is built from the sender plus a subject or last
 * line, or the message is rejected.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;

import java.util.List;

public final class KGmailMessage extends KNotificationMessageIgnoringAndroid40ClassBase {
    public KGmailMessage() {
        super(2001);
    }

    @Override
    protected final void filterLegacyMessages(List<KAbstractNotificationMessage> list) {
        List<String> lines = getLines();
        List<String> extraLines = getExtraLines();
        int index;
        if (isLollipopOrLater) {
            if (lines.size() < 3) {
                setSender(null);
                setContent(null);
                setAccepted(false);
            } else if (StringHelper.isBlank(lines.get(2)) && extraLines.size() - lines.size() != 1) {
                if (extraLines.size() > lines.size()) {
                    setSender("Gmail");
                    index = extraLines.size() - 1;
                    while (index >= lines.size()) {
                        setContent(extraLines.get(index));
                        // Each copy is made right after setContent, so it carries that entry as
                        // its content; this instance ends up holding the entry at index
                        // lines.size().
                        KGmailMessage message = new KGmailMessage();
                        message.copyFrom((IMessage) this);
                        list.add(message);
                        index--;
                    }
                } else {
                    setSender(null);
                    setContent(null);
                    setAccepted(false);
                }
            } else {
                // The original sender is moved into the content ahead of the third line, with two
                // spaces between them, for example "Ann  Lunch?".
                String subject = lines.get(2);
                String sender = this.sender;
                setSender("Gmail");
                setContent(sender + "  " + subject);
            }
        } else if (lines.size() >= 3) {
            // Before Lollipop, an "@" in the second line selects the sender-plus-last-line form.
            if (lines.get(1).contains("@")) {
                String lastLine = lines.get(lines.size() - 1);
                String sender = this.sender;
                setSender("Gmail");
                setContent(sender + "  " + lastLine);
            } else if (extraLines.size() > lines.size()) {
                setSender("Gmail");
                // With exactly one extra entry, that entry is used as the content directly and no
                // copies are added.
                if (extraLines.size() - lines.size() == 1) {
                    setContent(extraLines.get(lines.size()));
                } else {
                    for (index = extraLines.size() - 1; index >= lines.size(); index--) {
                        setContent(extraLines.get(index));
                        KGmailMessage message = new KGmailMessage();
                        message.copyFrom((IMessage) this);
                        list.add(message);
                    }
                }
            } else {
                setSender(null);
                setContent(null);
                setAccepted(false);
            }
        } else {
            setSender(null);
            setContent(null);
            setAccepted(false);
        }
        // Runs on every path, so the icon is cleared whether the message is accepted or rejected.
        this.icon = null;
    }

    @Override
    protected final boolean matchesMessage(KAbstractMessage message) {
        boolean sameType = message != null && this.type == message.type;
        if (!sameType) {
            return false;
        }
        // Whitespace is removed from both contents before the comparison, so "a b" equals "ab";
        // sender and packageName must match exactly.
        String ownContent = this.content.replaceAll("\\s", "");
        String otherContent = message.content.replaceAll("\\s", "");
        if (ownContent.equals(otherContent) && this.sender.equals(message.sender) && this.packageName.equals(message.packageName)) {
            return true;
        }
        return false;
    }

    /**
     * Mixes type, packageName, sender and the whitespace-stripped content with shifts and XOR;
     * these are the fields matchesMessage compares, so messages that match get equal hashes.
     */
    @Override
    public final int hashCode() {
        return ((((0x735df9b1 ^ String.valueOf(this.type << this.type + 8).hashCode()) << 1 ^ this.packageName.hashCode()) >> 1
                ^ this.sender.hashCode()) << 2 ^ this.content.replaceAll("\\s", "").hashCode()) << 1;
    }
}
