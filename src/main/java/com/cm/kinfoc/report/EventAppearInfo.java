package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_appear: the panel appeared.
 */
public final class EventAppearInfo extends InfocReport {

    public EventAppearInfo() {
        super("cmswipe_appear");
    }

    public final EventAppearInfo setValue(byte value) {
        set("value", value);
        return this;
    }
}
