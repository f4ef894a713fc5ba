/*
 * SearchStub implementation bound to one SearchRecentlyAppView; it adds no methods of its own.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.search.model.SearchStub;

final class SearchRecentlyAppViewListener implements SearchStub {
	final SearchRecentlyAppView recentlyAppView;

	SearchRecentlyAppViewListener(SearchRecentlyAppView recentlyAppView) {
		this.recentlyAppView = recentlyAppView;
	}
}
