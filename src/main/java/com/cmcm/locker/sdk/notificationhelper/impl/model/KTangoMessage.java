/*
 * Parses a chat notification from its line lists and tells single chats, multi-part content and
 * marker-prefixed senders or lines apart. Marker messages get the fixed marker sender and the
 * fallback state, so their priority is 1 and they merge only with other fallback messages. An
 * empty line list rejects the message. getNoClearFlag adds the foreground-service and
 * ongoing-event flags, and matching uses all three base flags.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.app.Notification;

import java.util.List;
import java.util.regex.Pattern;

public final class KTangoMessage extends KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase
{
    public KTangoMessage() {
        super(1025);
    }
    
    @Override
    protected final void parseMessages(final List<KAbstractNotificationMessage> list) {
        final List<String> lines = this.getLines();
        final List<String> extraLines = this.getExtraLines();
        if (lines.size() == 0) {
            this.setSender(null);
            this.setContent(null);
            this.setAccepted(false);
        }
        else {
            // On Lollipop and later, index is the number of lines plus one, so extra line index-1
            // is the first one past the lines. For example, 2 lines give index 3, which needs at
            // least 4 extra lines.
            int index = lines.size();
            if (KTangoMessage.isLollipopOrLater) {
                ++index;
            }
            if (extraLines.size() > index) {
                boolean b = false;
                // Either condition selects the parsing path: a marker on any extra line from
                // index-1 on, or content that splits into at least two parts on the listed
                // separators.
                for (int i = index - 1; i < extraLines.size(); ++i) {
                    if (extraLines.get(i).startsWith("\ud83d\udc6a ")) {
                        b = true;
                        break;
                    }
                }
                final String[] split = Pattern.compile("(, )|(\u3001 )").split(this.content);
                if (b || split.length >= 2) {
                    // The line reads "name  text", but the sender comes from the first part of the
                    // split content. Content "Ann, Bob" and line "Ann  hi" give sender "Ann" and
                    // content "hi".
                    final String line = extraLines.get(index - 1);
                    final int gap = line.indexOf("  ");
                    if (gap == -1 || gap == 0) {
                        this.setSender(null);
                        this.setContent(null);
                        this.setAccepted(false);
                        return;
                    }
                    if (line.startsWith("\ud83d\udc6a ")) {
                        // Fallback makes getPriority return 1 and lets the message merge only with other
                        // fallback messages. The 3-character marker prefix is dropped from the
                        // content.
                        this.setFallback();
                        this.setSender("\ud83d\udc6a Tango");
                        if (line.startsWith("\ud83d\udc6a ")) {
                            this.setContent(line.substring(3));
                        }
                        else {
                            this.setContent(line);
                        }
                        this.setAccepted(true);
                        return;
                    }
                    this.setSender(split[0]);
                    this.setContent(line.substring(gap + 2));
                }
                else {
                    // Otherwise the last extra line becomes the content. Only a marker sender
                    // switches the message to fallback.
                    this.setContent(extraLines.get(extraLines.size() - 1));
                    if (this.sender.startsWith("\ud83d\udc6a ")) {
                        this.setFallback();
                        this.setSender("\ud83d\udc6a Tango");
                    }
                }
                this.setAccepted(true);
            }
            else {
                // With too few extra lines, the content is kept, and only a marker sender switches
                // the message to fallback.
                if (this.sender.startsWith("\ud83d\udc6a ")) {
                    this.setFallback();
                    this.setSender("\ud83d\udc6a Tango");
                }
                this.setAccepted(true);
            }
        }
    }
    
    @Override
    protected final void filterGroupedMessages(final List<KAbstractNotificationMessage> list) {
        super.filterGroupedMessages(list);
    }
    
    @Override
    protected final boolean matchesMessage(final KAbstractNotificationMessage notificationMessage) {
        return super.matchesWithFlags(notificationMessage, true, true, true);
    }
    
    @Override
    protected final int getNoClearFlag() {
        return super.getNoClearFlag() | Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_ONGOING_EVENT;
    }
}
