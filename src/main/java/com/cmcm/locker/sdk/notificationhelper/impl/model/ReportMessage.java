package com.cmcm.locker.sdk.notificationhelper.impl.model;

/**
 * What the dispatcher knows of the notification it is parsing, for parsers that read more than
 * the text: iconLevel is the notification's iconLevel.
 */
public final class ReportMessage {
    private static final ReportMessage instance = new ReportMessage();

    public int iconLevel;

    public static ReportMessage getInstance() {
        return instance;
    }
}
