package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_swipe_guide: the swipe guide was shown.
 */
public final class InfocSwipeGuideInfo extends InfocReport {

    public InfocSwipeGuideInfo() {
        super("cmswipe_swipe_guide");
    }

    public final InfocSwipeGuideInfo setValue(byte value) {
        set("value", value);
        return this;
    }
}
