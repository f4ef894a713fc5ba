/*
 * Report row for table newsindia_actdetail with one int column, source, which setDefaults sets to
 * 0; the constructor calls reset().
 */
package com.cmcm.onews.c;

public final class ActionDetailReport extends SdkReport {
    public ActionDetailReport(){
        super("newsindia_actdetail");
        reset();
    }

    @Override
    public final void setDefaults() {
        setSource(0);
    }

    public final ActionDetailReport setSource(int source) {
        set("source", source); return this;
    }
}
