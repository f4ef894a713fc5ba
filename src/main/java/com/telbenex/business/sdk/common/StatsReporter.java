package com.telbenex.business.sdk.common;

import com.cm.kinfoc.InfocReport;

/**
 * Sends one row of a statistics table to the report server: the arguments after the table name
 * are column name and value pairs. Rows go out as the report manager sends them, whether or not
 * the caller asks for it at once.
 */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static void report(boolean immediately, String table, String... columns) {
        InfocReport report = new InfocReport(table);
        for (int i = 0; i + 1 < columns.length; i += 2) {
            report.set(columns[i], columns[i + 1]);
        }
        report.report();
    }
}
