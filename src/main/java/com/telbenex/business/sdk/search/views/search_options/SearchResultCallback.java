/*
 * Receives engine loads from SearchEngineManager. A null list is ignored; any other list is posted
 * with a delay of 0 as an UpdateEnginesTask, which builds the rows.
 */
package com.telbenex.business.sdk.search.views.search_options;

import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.views.EnginesLoadedCallback;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.List;

final class SearchResultCallback implements EnginesLoadedCallback {
    final ChoiceSearchEngineActivity activity;

    SearchResultCallback(ChoiceSearchEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnginesLoaded(final List<SearchEngineInfo> engines) {
        if(engines != null){
            DelayedTaskPoster.post(0, new UpdateEnginesTask(this, engines));
        }
    }
}
