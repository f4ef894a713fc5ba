package com.telbenex.business.sdk;

/**
 * Switches SDK modules on and reports which ones are enabled.
 */
public interface IBusinessAdClient {

    void enableModule(MODULE_NAME module);

    boolean isModuleEnabled(MODULE_NAME module);

    /**
     * Asks for the module's ads; they arrive later.
     */
    void loadAd(MODULE_NAME module);

    boolean isAdAvailable(MODULE_NAME module);

    enum MODULE_NAME {
        NONE, SEARCH, NEWSFLOW
    }
}
