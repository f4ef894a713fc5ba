package com.telbenex.business.sdk.search.views;

import android.view.View;

import com.telbenex.business.sdk.NewsItem;

/**
 * Click handler for an app row. It forwards the row position and item to the adapter, which opens it.
 */
final class SearchListViewAdapterAppClickListener implements View.OnClickListener {
	final NewsItem item;
	final SearchListViewAdapterAppHolder holder;
	final int position;
	final SearchListViewAdapter adapter;

	SearchListViewAdapterAppClickListener(SearchListViewAdapter adapter, int position, NewsItem item, SearchListViewAdapterAppHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	public final void onClick(View view) {
		this.adapter.openNews(this.position, this.item);
	}
}
