/*
 * Limits parsing to API 16 and later: the final filterMessages forwards to filterLegacyMessages
 * only there, and subclasses override that hook instead. On Lollipop and later, the base's
 * filterGroupedMessages also ends up here unless a subclass overrides it.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

/**
 * Before API 16 no filtering runs, every message counts as the same sender, and getPriority() returns 0.
 */
public abstract class KNotificationMessageIgnoringAndroid40ClassBase extends KNotificationMessageClassBase {

    protected KNotificationMessageIgnoringAndroid40ClassBase(int source) {
        super(source);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> splittedMessages) {
        if (!isPreJellyBean) {
            filterLegacyMessages(splittedMessages);
        }
    }

    /**
     * By default this only calls the base's empty filterMessages.
     */
    protected void filterLegacyMessages(List<KAbstractNotificationMessage> splittedMessages) {
        super.filterMessages(splittedMessages);
    }

    @Override
    protected final boolean matchesNotificationSender(KAbstractNotificationMessage m) {
        return isPreJellyBean || super.matchesNotificationSender(m);
    }

    @Override
    public final int getPriority() {
        return isPreJellyBean ? 0 : super.getPriority();
    }

}
