/*
 * Click handler that stops any fling before setSelection(0), so leftover scroll momentum cannot
 * carry the list away from the top, then reports "2".
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;

final class FullHeightSearchListViewClickListener implements View.OnClickListener {
	final FullHeightSearchListView listView;

	FullHeightSearchListViewClickListener(FullHeightSearchListView listView) {
		this.listView = listView;
	}

	public final void onClick(View view) {
		this.listView.stopFling();
		this.listView.setSelection(0);
		FullHeightSearchListView.report("2");
	}
}
