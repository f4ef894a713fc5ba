/*
 * InfocReport with no columns of its own; callers supply the table name.
 */
package com.cmcm.onews.c;

import com.cm.kinfoc.InfocReport;

public class PlainReport extends InfocReport {

    public PlainReport(String tableName) {
        super(tableName);
    }
}
