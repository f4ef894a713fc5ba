/*
 * Parses chat notifications through the base that skips parsing below API 16. On Lollipop and
 * later filterGroupedMessages runs; between those levels filterLegacyMessages runs and takes the
 * sender and message from the third expanded line. A message can merge only from Lollipop on, and
 * only when its lines and extra lines also agree.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KKikMessage extends KNotificationMessageIgnoringAndroid40ClassBase {

    public KKikMessage() {
        super(1016);
    }

    @Override
    protected final void filterLegacyMessages(List<KAbstractNotificationMessage> splittedMessages) {
        List<String> extras = getExtraLines();
        if (extras.size() == 0) {
            setAccepted(true);
        } else {
            if (extras.size() < 3) {
                setSender(null);
                setContent(null);
                setAccepted(false);
            } else {
                // The third extra line holds the sender and the message separated by two spaces:
                // "Ann  see you" gives sender "Ann" and content "see you". A missing separator or
                // an empty name rejects the message.
                String extra = extras.get(2);
                int pos = extra.indexOf("  ");
                if (pos == -1) {
                    setSender(null);
                    setContent(null);
                    setAccepted(false);
                } else {
                    String senderNew = extra.substring(0, pos).trim();
                    String contentNew = extra.substring(pos + 2).trim();

                    if (senderNew.length() == 0) {
                        setSender(null);
                        setContent(null);
                        setAccepted(false);
                    } else {
                        // A name cut off with "..." is replaced by the first comma-separated entry
                        // of the content that starts with the cut name. For example, "jo..." with
                        // content "jane, john" becomes "john".
                        if (senderNew.endsWith("...") && content.split(", ").length > 0) {
                            // Truncated name, try to extract full name
                            for (String email : content.split(", ")) {
                                if (email.startsWith(senderNew.substring(0, senderNew.length() - 3))) {
                                    // Match
                                    senderNew = email;
                                    break;
                                }
                            }
                        }

                        setSender(senderNew);
                        setContent(contentNew);
                        setAccepted(true);
                    }
                }
            }
        }
    }

    @Override
    protected final void filterGroupedMessages(List<KAbstractNotificationMessage> splittedMessages) {
        List<String> extras = getExtraLines();
        // Notification id 0 is kept as a bare accepted entry; any other id that has expanded lines
        // is rejected.
        if (category == 0) {
            setSender(null);
            setContent(null);
            setAccepted(true);
        } else if (extras.size() != 0) {
            setSender(null);
            setContent(null);
            setAccepted(false);
        } else {
            setAccepted(true);
        }
    }

    @Override
    protected final boolean matchesMessage(KAbstractNotificationMessage m) {
        return super.matchesWithFlags(m, isLollipopOrLater, true, true);
    }

}
