package com.telbenex.business.sdk.search.views;

/**
 * Posted 30 s timeout of a news load: shows the load-failed footer, but only while a footer is
 * attached.
 */
final class SearchListViewLoadMoreTask implements Runnable {
	final SearchListView listView;

	private SearchListViewLoadMoreTask(SearchListView listView) {
		this.listView = listView;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	SearchListViewLoadMoreTask(SearchListView listView, byte unused) {
		this(listView);
	}

	public final void run() {
		SearchListView searchListView;
		if(null != (searchListView = this.listView).footerView) {
			searchListView.showLoadFailFooter();
		}

	}
}
