/*
 * Report row for table newsindia_readnum with int readnum, view and source columns. The
 * constructor calls reset(), setDefaults sets all three to 0, and each setter returns this for
 * chaining.
 */
package com.cmcm.onews.c;

import com.cm.kinfoc.InfocReport;
import com.cmcm.onews.sdk.NewsSdk;

public final class ReadNumReport extends InfocReport {
    public ReadNumReport(){
        super("newsindia_readnum");
        reset();
    }

    public static void ensureDependence() {
        if (NewsSdk.INSTAMCE.getDependence() != null) {
            NewsSdk.INSTAMCE.getDependence();
        }
    }

    @Override
    public final void setDefaults() {
        setReadnum(0);
        setView(0);
        setSource(0);
    }

    /**
     * Values pass through unchanged, unlike the network setters of other reports, which remap
     * codes.
     */
    public final ReadNumReport setReadnum(int readnum) {
        set("readnum", readnum); return this;
    }

    public final ReadNumReport setView(int view) {
        set("view", view); return this;
    }

    public final ReadNumReport setSource(int source) {
        set("source", source); return this;
    }
}
