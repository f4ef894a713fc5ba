package com.telbenex.business.sdk.utils;

/**
 * Hands a notification received by BroadcastReceiverService to the EventCenter listeners added
 * for its key.
 */
public final class NotificationDispatcher {

    private static NotificationDispatcher instance;

    public static synchronized NotificationDispatcher getInstance() {
        if (instance == null) {
            instance = new NotificationDispatcher();
        }
        return instance;
    }

    public void dispatch(INotificationInfo info) {
        EventCenter.getInstance().notifyListeners(info.getKey());
    }
}
