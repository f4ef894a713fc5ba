package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_permission: a permission request, its design and the situation it came from.
 */
public final class InfocPermissionInfo extends InfocReport {

    public InfocPermissionInfo() {
        super("cmswipe_permission");
    }

    public final void put(String name, int value) {
        set(name, value);
    }
}
