package com.cmcm.locker.sdk.notificationhelper.impl.dispatcher;

/**
 * The dispatcher of the swipe panel's messages: the notifications of the apps the user chose
 * come here, apart from those of NotificationDispatcher.
 */
public final class FloatWindowDispatcher extends NotificationDispatcher {
    private static FloatWindowDispatcher instance;

    private FloatWindowDispatcher() {
    }

    public static synchronized FloatWindowDispatcher getInstance() {
        if (instance == null) {
            instance = new FloatWindowDispatcher();
        }
        return instance;
    }
}
