/*
 * Adds app-level status to notification messages. Parsers call markAppNotified for a summary, or
 * markPendingAppNotified for a message shown with pending status, and both calls accept the
 * message. The two flags decide grouping and priority.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

/**
 * App-level messages group only with each other. getPriority() returns 0 for app-notified and 1 for
 * pending ones without calling the base.
 */
public abstract class KNotificationMessageHavingAppNotificationsClassBase extends KNotificationMessageClassBase {
    /**
     * Only the two mark methods set these, and nothing here clears them. Both end up true when
     * markAppNotified follows markPendingAppNotified.
     */
    private boolean appNotified = false,
                    pendingAppNotified = false;

    protected KNotificationMessageHavingAppNotificationsClassBase(int source) {
        super(source);
    }

    protected final void markAppNotified() {
        appNotified = true;
        setAccepted(true);
    }

    protected final void markPendingAppNotified() {
        // Once the message is app-notified, a pending mark is ignored.
        if (!appNotified) {
            pendingAppNotified = true;
            setAccepted(true);
        }
    }

    @Override
    protected final boolean matchesNotificationSender(KAbstractNotificationMessage m) {
        // Two messages count as the same sender when both are app-notified, both are pending, or
        // neither has either flag and the base test matches. A flagged message never matches an
        // unflagged one.
        return m instanceof KNotificationMessageHavingAppNotificationsClassBase &&
              ((appNotified && ((KNotificationMessageHavingAppNotificationsClassBase)m).appNotified) ||
              (pendingAppNotified && ((KNotificationMessageHavingAppNotificationsClassBase)m).pendingAppNotified) ||
              (!this.appNotified && !((KNotificationMessageHavingAppNotificationsClassBase)m).appNotified &&
               !this.pendingAppNotified && !((KNotificationMessageHavingAppNotificationsClassBase)m).pendingAppNotified &&
               super.matchesNotificationSender(m)));
    }

    @Override
    public final int getPriority() {
        if (appNotified)
            return 0;
        if (pendingAppNotified)
            return 1;
        return super.getPriority();
    }
}
