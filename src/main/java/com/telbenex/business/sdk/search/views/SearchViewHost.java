/*
 * Lets search views start a search with its source and reach the progress bar.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.search.webview.bean.SearchProgressBar;

public interface SearchViewHost {
	void startSearch(String query, SearchController$SearchFrom from);

	SearchProgressBar getProgressBar();
}
