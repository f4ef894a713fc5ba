package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_theme_click: a theme was picked.
 */
public final class InfocThemeClickInfo extends InfocReport {

    public InfocThemeClickInfo() {
        super("cmswipe_theme_click");
    }

    public final InfocThemeClickInfo setAction(byte action) {
        set("action", action);
        return this;
    }

    public final InfocThemeClickInfo setTheme(byte theme) {
        set("theme", theme);
        return this;
    }
}
