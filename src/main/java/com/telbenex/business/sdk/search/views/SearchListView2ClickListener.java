package com.telbenex.business.sdk.search.views;

import android.view.View;

final class SearchListView2ClickListener implements View.OnClickListener {
	final SearchListView2 listView;

	SearchListView2ClickListener(SearchListView2 listView) {
		this.listView = listView;
	}

	/**
	 * Jumps back to the first row, then reports the tap with code "2".
	 */
	public final void onClick(View view) {
		this.listView.stopFling();
		this.listView.setSelection(0);
		SearchListView2.report("2");
	}
}
