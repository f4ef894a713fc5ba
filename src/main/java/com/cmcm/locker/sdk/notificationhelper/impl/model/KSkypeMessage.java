/*
 * When there are at least five extra lines, rebuilds the sender and content from them. A message
 * whose trimmed, lowercased sender is "skype" becomes an app notice. On Lollipop and later the
 * category is reset to 0 first. getNoClearFlag adds the foreground-service and ongoing-event flags
 * to the base flags.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.app.Notification;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class KSkypeMessage extends KNotificationMessageHavingAppNotificationsClassBase
{
    /**
     * Wrapped as an unmodifiable set, so callers can read it but not change it.
     */
    public static final Set<String> skypePackages;
    
    static {
        final HashSet<String> set = new HashSet<String>();
        set.add("com.skype.raider");
        set.add("com.skype.polaris");
        set.add("com.skype.rover");
        skypePackages = Collections.unmodifiableSet(set);
    }
    
    public KSkypeMessage() {
        super(1011);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        int separatorIndex = 0;
        if (KSkypeMessage.isLollipopOrLater) {
            this.category = 0;
        }
        final List<String> extraLines = this.getExtraLines();
        if (extraLines.size() >= 5) {
            final String sender = this.sender;
            String content = this.content;
            final String[] separators = { ": ", "\uff1a " };
            String name;
            // Takes the name after the first separator in the content and looks for the line that starts with it.
        search:
            while (true) {
                // The separators are tried in order. When neither occurs with at least two
                // characters after it, the original sender and content stay.
                if (separatorIndex >= 2) {
                    name = sender;
                    break;
                }
                final String separator = separators[separatorIndex];
                final int index = content.indexOf(separator);
                // The name is the text after the separator. The first extra line from index 1 that
                // starts with it gives the content, skipping one character after the name. Content
                // "Chat: Ann" and line "Ann hi" give sender "Ann" and content "hi". With no
                // matching line, the sender is kept.
                if (index != -1 && index < content.length() - 2) {
                    name = content.substring(separator.length() + index);
                    for (int i = 1; i < extraLines.size(); ++i) {
                        final String line = extraLines.get(i);
                        if (line.startsWith(name) && line.length() - name.length() > 0) {
                            content = line.substring(name.length() + 1);
                            break search;
                        }
                    }
                    name = sender;
                    break;
                }
                ++separatorIndex;
            }
            this.setSender(name);
            this.setContent(content);
            if ("skype".equals(this.sender.toLowerCase().trim())) {
                this.markAppNotified();
            }
            return;
        }
        if ("skype".equals(this.sender.toLowerCase().trim())) {
            this.markAppNotified();
        }
    }
    
    @Override
    protected final int getNoClearFlag() {
        return super.getNoClearFlag() | Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_ONGOING_EVENT;
    }
}
