/*
 * Engine-load callback that ignores the engine list and passes DelayedTaskPoster, with argument 0,
 * a SearchBarResultTask built on this callback's search bar and controller.
 */
package com.telbenex.business.sdk.search.views;

import java.util.List;

import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

final class SearchBarSearchCallback implements EnginesLoadedCallback {
	final SearchBar searchBar;
	final SearchController controller;

	SearchBarSearchCallback(SearchBar searchBar, SearchController controller) {
		this.searchBar = searchBar;
		this.controller = controller;
	}

	public final void onEnginesLoaded(List<SearchEngineInfo> engines) {
		DelayedTaskPoster.post(0, new SearchBarResultTask(this));
	}
}
