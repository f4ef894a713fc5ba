package com.cm.kinfoc.base;

/**
 * Tells the reporting where to send reports; the app sets its implementation at start.
 */
public abstract class InfocServerControllerBase {

    private static InfocServerControllerBase instance;

    public static void setInstance(InfocServerControllerBase controller) {
        instance = controller;
    }

    public static InfocServerControllerBase getInstance() {
        return instance;
    }

    public abstract String getReportUrl();
}
