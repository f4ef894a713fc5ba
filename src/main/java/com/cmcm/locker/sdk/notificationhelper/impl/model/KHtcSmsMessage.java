/*
 * Extracts sender and text from SMS notifications by comparing the counts of getLines and
 * getExtraLines, with stricter counts for the com.htc.sense.mms package. When the counts show a
 * single message, the content is taken from the last extra line; otherwise the first entry past
 * the base lines is split at a double space. An accepted message gets the sender's contact photo
 * when one is found.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.graphics.Bitmap;

import java.util.List;

public final class KHtcSmsMessage extends KNotificationMessageIgnoringAndroid40ClassBase {

    public KHtcSmsMessage() {
        super(2);
    }

    @Override
    protected final void filterLegacyMessages(List<KAbstractNotificationMessage> list) {
        boolean accepted = true;
        List<String> extraLines = getExtraLines();
        List<String> lines = getLines();
        boolean isSenseMms = this.packageName.equals("com.htc.sense.mms");
        boolean hasMessage;
        if (isSenseMms) {
            // This package needs at least four lines and more extra entries than lines; other
            // packages need at least two lines and no fewer extra entries than lines.
            if (extraLines.size() <= lines.size() || lines.size() < 4) {
                hasMessage = false;
            } else {
                hasMessage = true;
            }
        } else if (extraLines.size() < lines.size() || lines.size() < 2) {
            hasMessage = false;
        } else {
            hasMessage = true;
        }
        if (hasMessage) {
            boolean singleMessage = isSenseMms
                    ? lines.size() == extraLines.size() - 1
                    : lines.size() == extraLines.size();
            if (singleMessage) {
                String lastLine = extraLines.get(extraLines.size() - 1);
                // The content is replaced only when it differs from the last extra line, and then
                // only with the text after that line's final newline; for example, "Ann\nhello"
                // gives "hello".
                if (!this.content.equals(lastLine)) {
                    String[] split = lastLine.split("\n");
                    setContent(split[split.length - 1]);
                }
            } else {
                // Reads the entry at index lines.size(), for example "Ann  hello", which gives
                // sender "Ann" and content "hello"; no double space, or one at index 0, rejects
                // the message.
                String line = extraLines.get(lines.size());
                int separatorIndex = line.indexOf("  ");
                if (separatorIndex != -1 && separatorIndex != 0) {
                    setSender(line.substring(0, separatorIndex));
                    setContent(line.substring(separatorIndex + 2));
                } else {
                    accepted = false;
                }
            }
        } else {
            accepted = hasMessage;
        }
        setAccepted(accepted);
        if (accepted) {
            Bitmap bitmap = KSamsungSmsMessage.loadContactPhoto(this.sender);
            if (bitmap != null) {
                // The current icon is kept when no photo is found.
                this.icon = bitmap;
            }
        }
    }
}
