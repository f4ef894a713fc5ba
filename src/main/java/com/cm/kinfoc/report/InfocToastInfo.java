package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_toast: a tool's toast: which tool, its state and title.
 */
public final class InfocToastInfo extends InfocReport {

    public InfocToastInfo() {
        super("cmswipe_toast");
    }

    public final InfocToastInfo setItem(int item) {
        set("item", item);
        return this;
    }

    public final InfocToastInfo setState(int state) {
        set("state", state);
        return this;
    }

    public final InfocToastInfo setTitle(String title) {
        set("title", title);
        return this;
    }
}
