/*
 * Holds a final reference to one SearchRecentlyAppView and has no behavior of its own.
 */
package com.telbenex.business.sdk.search.views;

final class SearchRecentlyAppViewWrapper {
	final SearchRecentlyAppView recentlyAppView;

	SearchRecentlyAppViewWrapper(SearchRecentlyAppView recentlyAppView) {
		this.recentlyAppView = recentlyAppView;
	}
}
