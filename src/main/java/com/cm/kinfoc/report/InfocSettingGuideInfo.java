package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_setting_guide: a step of the settings guide: where it came from and what was done.
 */
public final class InfocSettingGuideInfo extends InfocReport {

    public InfocSettingGuideInfo() {
        super("cmswipe_setting_guide");
    }

    public final InfocSettingGuideInfo setSource(int source) {
        set("source", source);
        return this;
    }

    public final InfocSettingGuideInfo setAction(int action) {
        set("action", action);
        return this;
    }
}
