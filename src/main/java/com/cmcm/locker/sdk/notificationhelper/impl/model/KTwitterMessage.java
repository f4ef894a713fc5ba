/*
 * Takes the sender from fixed extra-line positions when the text alone doesn't carry it. These
 * cases clear the message but still accept it: empty text, a sender equal to the text before Jelly
 * Bean, or no extra lines from Jelly Bean on. Otherwise the line counts decide whether it is
 * accepted as is or parsed.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KTwitterMessage extends KNotificationMessageClassBase 
{
    public KTwitterMessage() {
        super(1045);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        if (StringHelper.isEmpty((CharSequence)this.text)) {
            this.setSender(null);
            this.setContent(null);
            this.setAccepted(true);
            return;
        }
        final List<String> lines = this.getLines();
        final List<String> extraLines = this.getExtraLines();
        if (isPreJellyBean) {
            if (this.sender.equals(this.text)) {
                this.setSender(null);
                this.setContent(null);
                this.setAccepted(true);
                return;
            }
        }
        else if (extraLines.size() == 0) {
            this.setSender(null);
            this.setContent(null);
            this.setAccepted(true);
            return;
        }
        boolean acceptAsIs;
        int bodyIndex;
        int handleIndex;
        if (KTwitterMessage.isLollipopOrLater) {
            acceptAsIs = (extraLines.size() - lines.size() == 1);
            bodyIndex = 4;
            handleIndex = 1;
        }
        else {
            acceptAsIs = (extraLines.size() <= lines.size());
            bodyIndex = 3;
            handleIndex = 2;
        }
        if (!acceptAsIs) {
            // Parsing needs more than bodyIndex extra lines. Otherwise the message is cleared and
            // rejected.
            if (extraLines.size() <= bodyIndex) {
                this.setSender(null);
                this.setContent(null);
                this.setAccepted(false);
                return;
            }
            // A line holding a single "@handle" means the sender's name precedes the text in a later line.
            final String handleLine = extraLines.get(handleIndex);
            if (handleLine.startsWith("@") && !handleLine.contains(" ")) {
                final String bodyLine = extraLines.get(bodyIndex);
                final String text = this.text;
                // The sender is the body-line text before the message text, less one separating
                // character. Body "Ann hi there" with text "hi there" gives sender "Ann". Text
                // that is absent or at index 0 rejects the message.
                final int index = bodyLine.indexOf(text);
                if (index == -1 || index == 0) {
                    this.setAccepted(false);
                    return;
                }
                this.setSender(bodyLine.substring(0, index - 1));
                this.setContent(text);
            }
            this.setAccepted(true);
        }
        else {
            this.setAccepted(true);
        }
    }
}
