/*
 * Shared InfocReport base: subclasses pass their table name and add chained setters for their
 * columns.
 */
package com.cmcm.onews.c;

import com.cm.kinfoc.InfocReport;
import com.cmcm.onews.sdk.NewsSdk;

public class SdkReport extends InfocReport {

    public SdkReport(String tableName) {
        super(tableName);
    }

    public static void ensureDependence() {
        if (NewsSdk.INSTAMCE.getDependence() != null) {
            NewsSdk.INSTAMCE.getDependence();
        }
    }

}
