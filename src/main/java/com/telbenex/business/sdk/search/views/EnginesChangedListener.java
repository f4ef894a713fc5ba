package com.telbenex.business.sdk.search.views;

import java.util.List;

import com.telbenex.business.sdk.search.model.SearchEngineInfo;

/**
 * Interface that notifies search engines changed event.
 * 
 * 
 */
public interface EnginesChangedListener {

    /**
     * Called after an import replaces the list and before the new selection is applied.
     */
    public void onEnginesChanged(List<SearchEngineInfo> engines);
}
