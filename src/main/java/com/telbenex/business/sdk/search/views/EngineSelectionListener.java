package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.search.model.SearchEngineInfo;

/**
 * Interface for selection change of current engine.
 *
 */
public interface EngineSelectionListener {

    /**
     * Called for every valid position passed to selectEngine, even an unchanged one.
     */
    public void onEngineSelected(SearchEngineInfo engine);
}
