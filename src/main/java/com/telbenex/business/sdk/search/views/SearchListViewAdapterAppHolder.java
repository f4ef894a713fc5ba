/*
 * Row holder for app items: the base text views and root view plus one app icon view.
 */
package com.telbenex.business.sdk.search.views;

import com.alterel.bitmapcache.AppIconImageView;

public final class SearchListViewAdapterAppHolder extends SearchListViewAdapterBaseHolder {
	final SearchListViewAdapter parentAdapter;
	AppIconImageView iconView;

	public SearchListViewAdapterAppHolder(SearchListViewAdapter adapter) {
		super(adapter);
		this.parentAdapter = adapter;
	}
}
