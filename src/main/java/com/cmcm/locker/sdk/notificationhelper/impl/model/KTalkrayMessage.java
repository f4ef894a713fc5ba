/*
 * When there are at least four extra lines, uses the last one as content. Otherwise the message
 * stays as it is.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

public final class KTalkrayMessage extends KNotificationMessageClassBase
{
    public KTalkrayMessage() {
        super(1028);
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        final List<String> extraLines = this.getExtraLines();
        if (extraLines == null || extraLines.size() < 4) {
            return;
        }
        this.setContent(extraLines.get(extraLines.size() - 1));
    }
    
    /**
     * Matching uses the base flag comparison with all three flags set to true.
     */
    @Override
    protected final boolean matchesMessage(final KAbstractNotificationMessage notificationMessage) {
        return super.matchesWithFlags(notificationMessage, true, true, true);
    }
}
