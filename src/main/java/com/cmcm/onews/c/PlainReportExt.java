/*
 * PlainReport subclass that adds nothing and only forwards the table name.
 */
package com.cmcm.onews.c;

public final class PlainReportExt extends PlainReport {

    public PlainReportExt(String tableName) {
        super(tableName);
    }

}
