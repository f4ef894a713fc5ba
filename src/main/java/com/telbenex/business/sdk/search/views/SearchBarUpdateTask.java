package com.telbenex.business.sdk.search.views;

/**
 * Posted task that calls access$2200 on the search bar.
 */
final class SearchBarUpdateTask implements Runnable {
	final SearchBar searchBar;

	SearchBarUpdateTask(SearchBar searchBar) {
		this.searchBar = searchBar;
	}

	public final void run() {
		SearchBar.access$2200(searchBar);
	}
}
