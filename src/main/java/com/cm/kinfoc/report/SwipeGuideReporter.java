package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_guide: a step of the first-run guide, by the code its caller gives.
 */
public final class SwipeGuideReporter {

    public static void report(byte action) {
        InfocReport report = new InfocReport("cmswipe_guide");
        report.set("action", action);
        report.report();
    }
}
