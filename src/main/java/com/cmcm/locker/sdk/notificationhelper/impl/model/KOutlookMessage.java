/*
 * On the legacy path, sets the sender to the fixed "Outlook" and takes the content from one line.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KOutlookMessage extends KNotificationMessageIgnoringAndroid40ClassBase
{
    public KOutlookMessage() {
        super(2002);
    }
    
    @Override
    protected final void filterLegacyMessages(final List<KAbstractNotificationMessage> list) {
        final List<String> lines = this.getLines();
        final List<String> extraLines = this.getExtraLines();
        this.setSender("Outlook");
        // With more extra lines than lines, it takes the extra line just past the lines: 2 lines
        // and 4 extra lines pick index 2. Otherwise it takes the last line.
        if (extraLines.size() > lines.size()) {
            this.setContent(extraLines.get(lines.size()));
        }
        else {
            this.setContent(lines.get(lines.size() - 1));
        }
    }
}
