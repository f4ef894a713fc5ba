/*
 * Builds one newsindia_apptime report row. The constructor calls reset(), and chained setters fill
 * duration, network, textonly and feature, each returning this so calls can be strung together.
 * network is stored as a coded value rather than the raw input.
 */
package com.cmcm.onews.c;

import com.cm.kinfoc.InfocReport;
import com.cmcm.onews.sdk.NewsSdk;

public final class AppTimeReport extends InfocReport {
    public AppTimeReport(){
        super("newsindia_apptime");
        reset();
    }

    public static void ensureDependence() {
        if (NewsSdk.INSTAMCE.getDependence() != null) {
            NewsSdk.INSTAMCE.getDependence();
        }
    }

    @Override
    public final void setDefaults() {
        // Fills duration, network, textonly and feature through their setters and writes source1
        // directly; setNetwork(0) stores 0 because 0 is none of the mapped codes.
        setDuration(0);
        setNetwork(0);
        setTextonly(0);
        setFeature(0);
        set("source1", 0);
    }

    public final AppTimeReport setDuration(int duration) {
        set("duration", duration); return this;
    }

    // Maps network type codes 100/101/102 to reported values 1/2/4, anything else to 0
    public final AppTimeReport setNetwork(int network) {
        if(100 == network){set("network", 1);}else if(101 == network){set("network", 2);}else if(102 == network){set("network", 4);}else{set("network", 0);}
    return this;
    }

    public final AppTimeReport setTextonly(int textonly) {
        set("textonly", textonly); return this;
    }

    public final AppTimeReport setFeature(int feature) {
        set("feature", feature); return this;
    }
}
