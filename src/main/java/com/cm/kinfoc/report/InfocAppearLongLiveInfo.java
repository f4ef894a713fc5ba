package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_appear_longlive: how long the panel waited before it showed.
 */
public final class InfocAppearLongLiveInfo extends InfocReport {

    public InfocAppearLongLiveInfo() {
        super("cmswipe_appear_longlive");
    }

    public final InfocAppearLongLiveInfo setDelay(int delay) {
        set("delay", delay);
        return this;
    }
}
