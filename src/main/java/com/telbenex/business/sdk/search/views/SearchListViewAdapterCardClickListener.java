package com.telbenex.business.sdk.search.views;

import android.view.View;

import com.telbenex.business.sdk.NewsItem;

/**
 * Click handler for an advanced card row. It forwards the row position and item to the adapter, which opens it.
 */
final class SearchListViewAdapterCardClickListener implements View.OnClickListener {
	final NewsItem item;
	final SearchListViewAdapterAdvancedHolder holder;
	final int position;
	final SearchListViewAdapter adapter;

	SearchListViewAdapterCardClickListener(SearchListViewAdapter adapter, int position, NewsItem item, SearchListViewAdapterAdvancedHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	public final void onClick(View view) {
		this.adapter.openNews(this.position, this.item);
	}
}
