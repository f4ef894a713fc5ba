package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KTelegramMessage extends KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase 
{
    public KTelegramMessage() {
        super(1020);
    }
    
    @Override
    protected final void parseMessages(final List<KAbstractNotificationMessage> list) {
        final List<String> lines = this.getLines();
        final List<String> extraLines = this.getExtraLines();
        // Fewer extra lines than lines clears the message but accepts it. Equal counts accept it
        // unchanged.
        if (extraLines.size() < lines.size()) {
            this.setSender(null);
            this.setContent(null);
            this.setAccepted(true);
        }
        else if (extraLines.size() == lines.size()) {
            this.setAccepted(true);
        }
        else if (this.sender.toLowerCase().equals("telegram")) {
            // For sender "telegram", the first extra line past the lines is parsed as "name:
            // text".
            final String s = extraLines.get(lines.size());
            final int index = s.indexOf(": ");
            if (index != -1) {
                final String substring = s.substring(index + 2);
                final String substring2 = s.substring(0, index);
                final int index2 = s.indexOf(" @ ");
                // " @ " counts only inside the name part, with at least one character after it.
                // For example, "Ann @ Group: hi" gives sender "Group" and content "Ann: hi".
                if (index2 != -1 && index2 < substring2.length() - 3) {
                    this.setSender(substring2.substring(index2 + 3));
                    this.setContent(substring2.substring(0, index2) + ": " + substring);
                    this.setAccepted(true);
                }
                else {
                    this.setSender(substring2);
                    this.setContent(substring);
                    this.setAccepted(true);
                }
            }
            else {
                this.setContent(extraLines.get(lines.size()));
                // With no separator, the line becomes the content and the message is marked
                // ignored, so getPriority returns 0.
                this.setIgnored();
                this.setAccepted(true);
            }
        }
        else {
            this.setContent(extraLines.get(lines.size()));
            this.setAccepted(true);
        }
    }
    
    @Override
    protected final boolean matchesMessage(final KAbstractNotificationMessage notificationMessage) {
        return super.matchesWithFlags(notificationMessage, true, false, false);
    }
}
