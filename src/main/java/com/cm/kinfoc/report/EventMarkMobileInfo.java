package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_mark_mobile: a change of the number of marked items.
 */
public final class EventMarkMobileInfo extends InfocReport {

    public EventMarkMobileInfo() {
        super("cmswipe_mark_mobile");
    }

    public final EventMarkMobileInfo setValue(byte value) {
        set("value", value);
        return this;
    }
}
