package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_settings_action: what the settings screen shows and what was done there
 * (action 0 leaving the screen, 1 rating).
 */
public final class SettingsActionReport {

    public static void report(int enabled, int theme, int alert, int notify, byte action, byte triggerMode) {
        InfocReport report = new InfocReport("cmswipe_settings_action");
        report.set("enabled", enabled);
        report.set("theme", theme);
        report.set("alert", alert);
        report.set("notify", notify);
        report.set("action", action);
        report.set("trigger_mode", triggerMode);
        report.report();
    }
}
