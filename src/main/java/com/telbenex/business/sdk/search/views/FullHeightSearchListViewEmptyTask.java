package com.telbenex.business.sdk.search.views;

/**
 * Runnable bound to a FullHeightSearchListView. The byte constructor only selects an overload.
 */
final class FullHeightSearchListViewEmptyTask implements Runnable {
	final FullHeightSearchListView listView;

	private FullHeightSearchListViewEmptyTask(FullHeightSearchListView listView) {
		this.listView = listView;
	}

	FullHeightSearchListViewEmptyTask(FullHeightSearchListView listView, byte unused) {
		this(listView);
	}

	public final void run() {
	}
}
