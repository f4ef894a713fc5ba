package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_rate_guide: what was done with the rate prompt (1 closed, 2 went to rate).
 */
public final class RateGuideReport {

    public static void report(byte action) {
        InfocReport report = new InfocReport("cmswipe_rate_guide");
        report.set("action", action);
        report.report();
    }
}
