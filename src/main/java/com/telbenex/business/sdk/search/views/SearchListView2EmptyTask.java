package com.telbenex.business.sdk.search.views;

/**
 * Runnable bound to a SearchListView2. The byte constructor only selects an overload.
 */
final class SearchListView2EmptyTask implements Runnable {
	final SearchListView2 listView;

	private SearchListView2EmptyTask(SearchListView2 listView) {
		this.listView = listView;
	}

	SearchListView2EmptyTask(SearchListView2 listView, byte unused) {
		this(listView);
	}

	public final void run() {
	}
}
