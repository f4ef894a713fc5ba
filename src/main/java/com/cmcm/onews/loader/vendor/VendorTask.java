package com.cmcm.onews.loader.vendor;

import com.cmcm.onews.model.ONewsScenario;

/**
 * A unit of work that a VendorLoader runs for one scenario.
 */
public abstract class VendorTask {
    public ONewsScenario scenario;

    public VendorTask(ONewsScenario scenario) {
        this.scenario = scenario;
    }
}
