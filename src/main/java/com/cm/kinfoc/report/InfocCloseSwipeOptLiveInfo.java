package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_close_opt_live: a close of the swipe option.
 */
public final class InfocCloseSwipeOptLiveInfo extends InfocReport {

    public InfocCloseSwipeOptLiveInfo() {
        super("cmswipe_close_opt_live");
    }

    public final InfocCloseSwipeOptLiveInfo setValue(byte value) {
        set("value", value);
        return this;
    }
}
