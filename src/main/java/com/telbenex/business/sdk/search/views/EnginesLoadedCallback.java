package com.telbenex.business.sdk.search.views;

import java.util.List;

import com.telbenex.business.sdk.search.model.SearchEngineInfo;

/**
 * Callback used by task loading search engines.
 *
 */
public interface EnginesLoadedCallback {

    /**
     * Receives the manager's live engine list, which may be empty.
     */
    void onEnginesLoaded(List<SearchEngineInfo> engines);
}
