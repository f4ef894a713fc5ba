/*
 * Parses SMS notifications. The legacy path, from API 16 to below Lollipop, reads the sender and
 * body from the collapsed and expanded lines; the grouped path, on Lollipop and later, splits the
 * ticker text at " : ". Both paths strip a leading country code from an accepted sender and look
 * up a contact photo, first by the raw sender and then by the stripped one; a photo found replaces
 * the large icon. Merging is possible only from Lollipop on, and it does not compare the line
 * lists.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.graphics.Bitmap;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KLgeSmsMessage extends KNotificationMessageIgnoringAndroid40ClassBase {
    public KLgeSmsMessage() {
        super(2);
    }

    @Override
    protected final void filterLegacyMessages(List<KAbstractNotificationMessage> splittedMessages) {
        boolean accepted;
        List<String> lines = getLines();
        List<String> extras = getExtraLines();
        // Fewer extra lines than lines, or fewer than two lines, means the expanded view cannot
        // carry the message, so it is rejected.
        if ((extras.size() < lines.size()) || (lines.size() < 2)) {
            accepted = false;
        } else {
            if (lines.size() == extras.size()) {
                // Note that sms text can contain newlines
                int pos = sender.indexOf("   ");
                if (pos == -1) {
                    accepted = true;
                } else {
                    String[] details = extras.get(extras.size() - 1).trim().split("\n");
                    if (details.length <= 2) {
                        accepted = false;
                    } else {
                        setSender(sender.substring(0, pos));
                        setContent(details[details.length - 1].trim());
                        accepted = true;
                    }
                }
            } else {
                // Check which of the addresses the second extra line starts with
                String[] emails = content.split(", ");
                // With more extra lines than lines, the content lists addresses joined by ", " and
                // the second extra line starts with the sender's address. The loop does not break,
                // so the last matching address wins: "a@x, b@y" with extra line "b@y hello" gives
                // sender "b@y" and content "hello".
                if (emails.length >= 2) {
                    String content = extras.get(1);
                    accepted = false;
                    for (String address : emails) {
                        if (content.startsWith(address)) {
                            setSender(address);
                            setContent(content.substring(address.length()).trim());
                            accepted = true;
                        }
                    }
                } else {
                    accepted = false;
                }
            }
        }

        setAccepted(accepted);
        if (accepted) {
            // Strip the country prefix from the sender
            String pseudo = sender;
            // The unstripped sender stays in pseudo for the first photo lookup.
            String resolved = stripCountryPrefix(pseudo);
            setSender(resolved);

            // Also try to find sender icon
            Bitmap res = KSamsungSmsMessage.loadContactPhoto(pseudo);
            // The identity check works because stripCountryPrefix returns the same reference when it
            // strips nothing.
            if (res == null && pseudo != resolved) {
                res = KSamsungSmsMessage.loadContactPhoto(resolved);
            }

            if (res != null) {
                icon = res;
            }
        }
    }

    @Override
    protected final void filterGroupedMessages(List<KAbstractNotificationMessage> splittedMessages) {
        boolean accepted;
        String text = this.text;

        // An empty ticker keeps a bare accepted entry and returns before the photo lookup.
        if (StringHelper.isEmpty(text)) {
            setSender(null);
            setContent(null);
            setAccepted(true);
            return;
        }

        // Ticker "Ann : hi" gives sender "Ann" and content "hi"; a missing separator, or one at
        // index 0, rejects the message.
        int pos = text.indexOf(" : ");
        if (pos == -1 || pos == 0) {
            // Looks like sender name is missing
            accepted = false;
        } else {
            setSender(text.substring(0, pos));
            setContent(text.substring(pos + 3));
            accepted = true;
        }

        setAccepted(accepted);
        if (accepted) {
            // Strip the country prefix from the sender
            String pseudo = sender;
            String resolved = stripCountryPrefix(pseudo);
            setSender(resolved);

            // Also try to find sender icon
            Bitmap res = KSamsungSmsMessage.loadContactPhoto(pseudo);
            if (res == null && pseudo != resolved) {
                res = KSamsungSmsMessage.loadContactPhoto(resolved);
            }

            if (res != null) {
                icon = res;
            }
        }
    }

    /**
     * Returns the same reference when nothing is stripped. "+1 555 0100" becomes "555 0100"; an
     * address without "+", without a space, or whose first space is its last character (such as
     * "+1 ") comes back unchanged.
     */
    private static String stripCountryPrefix(String address) {
        // For numbers starting with "+", drop everything up to and including the first space
        if (address != null && address.startsWith("+")) {
            int firstSpacePos = address.indexOf(" ");
            if (firstSpacePos != -1 && firstSpacePos != address.length() - 1) {
                address = address.substring(firstSpacePos + 1);
            }
        }
        return address;
    }

    @Override
    protected final boolean matchesMessage(KAbstractNotificationMessage m) {
        return super.matchesWithFlags(m, isLollipopOrLater, false, false);
    }
}
