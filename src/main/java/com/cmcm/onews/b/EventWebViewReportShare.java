/*
 * Holds a public share count that is set after construction, since no constructor takes it.
 */
package com.cmcm.onews.b;

public final class EventWebViewReportShare extends BaseEvent {
    public int count;

    public final String toString() {
        return String.format("EventWebViewReportShare %s -> %s", super.toString(), count);
    }
}
