/*
 * Parses a chat notification from its line lists, from Jelly Bean on, through the base class.
 * Fewer extra lines than lines clear the message, and equal counts accept it unchanged. Otherwise
 * the extra line just past the lines supplies the text.
 */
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
        if (extraLines.size() < lines.size()) {
            this.setSender(null);
            this.setContent(null);
            this.setAccepted(true);
        }
        else if (extraLines.size() == lines.size()) {
            this.setAccepted(true);
        }
        else if (this.sender.toLowerCase().equals("telegram")) {
            // When the sender is the app name, the line reads "name: text", and a " @ " inside the
            // name moves its tail to the sender. "Ann @ Team: hi" gives sender "Team" and content
            // "Ann: hi".
            final String line = extraLines.get(lines.size());
            final int colon = line.indexOf(": ");
            if (colon != -1) {
                final String text = line.substring(colon + 2);
                final String name = line.substring(0, colon);
                final int at = line.indexOf(" @ ");
                if (at != -1 && at < name.length() - 3) {
                    this.setSender(name.substring(at + 3));
                    this.setContent(name.substring(0, at) + ": " + text);
                    this.setAccepted(true);
                }
                else {
                    this.setSender(name);
                    this.setContent(text);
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
            // Any other sender keeps its value, and the line becomes the content.
            this.setContent(extraLines.get(lines.size()));
            this.setAccepted(true);
        }
    }
    
    @Override
    protected final boolean matchesMessage(final KAbstractNotificationMessage notificationMessage) {
        // Only the first of the three base match flags is set.
        return super.matchesWithFlags(notificationMessage, true, false, false);
    }
}
