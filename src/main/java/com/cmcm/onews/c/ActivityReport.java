/*
 * Report for table newsindia_act2 with one int source column, which setDefaults sets to 0.
 */
package com.cmcm.onews.c;

public final class ActivityReport extends SdkReport {
    public ActivityReport(){
        super("newsindia_act2");
    }

    @Override
    public final void setDefaults() {
        setSource(0);
    }

    public final ActivityReport setSource(int source) {
        set("source", source); return this;
    }
}
