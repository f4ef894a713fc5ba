package com.telbenex.business.sdk.search.views;

/**
 * Posted task that refreshes the search bar's tips.
 */
final class SearchBarUpdateTask implements Runnable {
	final SearchBar searchBar;

	SearchBarUpdateTask(SearchBar searchBar) {
		this.searchBar = searchBar;
	}

	public final void run() {
		SearchBar.refreshTips(searchBar);
	}
}
