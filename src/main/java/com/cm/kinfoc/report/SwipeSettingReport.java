package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_setting: the settings as the settings screen leaves them (1 yes, 2 no).
 */
public final class SwipeSettingReport extends InfocReport {

    public SwipeSettingReport() {
        super("cmswipe_setting");
    }

    public final SwipeSettingReport setEnabled(int enabled) {
        set("enabled", enabled);
        return this;
    }

    public final SwipeSettingReport setTheme(int theme) {
        set("theme", theme);
        return this;
    }

    public final SwipeSettingReport setTriggerMode(int triggerMode) {
        set("trigger_mode", triggerMode);
        return this;
    }

    public final SwipeSettingReport setDirection(int direction) {
        set("direction", direction);
        return this;
    }

    public final SwipeSettingReport setAreas(int areas) {
        set("areas", areas);
        return this;
    }

    public final SwipeSettingReport setSwipeCount(int swipeCount) {
        set("swipe_count", swipeCount);
        return this;
    }

    public final SwipeSettingReport setIgnoredCount(int ignoredCount) {
        set("ignored_count", ignoredCount);
        return this;
    }

    public final SwipeSettingReport setNotification(int notification) {
        set("notification", notification);
        return this;
    }

    public final SwipeSettingReport setAlert(int alert) {
        set("alert", alert);
        return this;
    }

    public final SwipeSettingReport setAlertCount(int alertCount) {
        set("alert_count", alertCount);
        return this;
    }
}
