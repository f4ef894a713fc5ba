/*
 * Base for report entries. It holds a first-mark timestamp, a public counter and a sent flag, and
 * subclasses supply the content id.
 */
package com.cmcm.onews.ui.report;

public abstract class BaseReportItem {
    private long timestamp = 0;
    public int count = 0;
    protected boolean sent = false;

    public abstract String getContentId();

    // records the first time only, in seconds
    public final void markTimestamp() {
        // Zero or below means unset, so later calls leave the first time alone.
        if (this.timestamp <= 0) {
            this.timestamp = System.currentTimeMillis() / 1000;
        }
    }
}
