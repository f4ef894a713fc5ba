package com.cm.kinfoc.report;

import android.text.TextUtils;

import com.cm.kinfoc.InfocReport;

import java.util.List;

/**
 * Table cmswipe_status_change: a change of an app list: why, from where, what, and the lists.
 */
public final class InfocStatusChangeInfo extends InfocReport {

    public InfocStatusChangeInfo() {
        super("cmswipe_status_change");
    }

    public final InfocStatusChangeInfo setReason(byte reason) {
        set("reason", reason);
        return this;
    }

    public final InfocStatusChangeInfo setFrom(int from) {
        set("from", from);
        return this;
    }

    public final InfocStatusChangeInfo setAction(byte action) {
        set("action", action);
        return this;
    }

    public final InfocStatusChangeInfo setContents(List<String> contents) {
        set("contents", contents == null ? "" : TextUtils.join(",", contents));
        return this;
    }

    public final InfocStatusChangeInfo setAppList(String applist) {
        set("applist", applist);
        return this;
    }
}
