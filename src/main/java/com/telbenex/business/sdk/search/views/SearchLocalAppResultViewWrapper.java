/*
 * Holds a final reference to one SearchLocalAppResultView and nothing else.
 */
package com.telbenex.business.sdk.search.views;

final class SearchLocalAppResultViewWrapper {
	final SearchLocalAppResultView resultView;

	SearchLocalAppResultViewWrapper(SearchLocalAppResultView resultView) {
		this.resultView = resultView;
	}
}
