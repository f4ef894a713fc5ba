package com.telbenex.business.sdk;

/**
 * Switches SDK modules on and reports which ones are enabled.
 */
public interface IBusinessAdClient {

    void enableModule(MODULE_NAME module);

    boolean isModuleEnabled(MODULE_NAME module);

    enum MODULE_NAME {
        NONE, SEARCH, NEWSFLOW
    }
}
