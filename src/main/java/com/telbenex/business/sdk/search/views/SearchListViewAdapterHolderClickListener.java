package com.telbenex.business.sdk.search.views;

import android.view.View;

import com.telbenex.business.sdk.NewsItem;

/**
 * Click handler for a simple row. It forwards the row position and item to access$500.
 */
final class SearchListViewAdapterHolderClickListener implements View.OnClickListener {
	final NewsItem item;
	final SearchListViewAdapterSimpleHolder holder;
	final int position;
	final SearchListViewAdapter adapter;

	SearchListViewAdapterHolderClickListener(SearchListViewAdapter adapter, int position, NewsItem item, SearchListViewAdapterSimpleHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	public final void onClick(View view) {
		SearchListViewAdapter.access$500(this.adapter, this.position, this.item);
	}
}
