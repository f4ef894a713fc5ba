/*
 * Row holder with the base text views plus one app icon view; the position click handler takes
 * this type.
 */
package com.telbenex.business.sdk.search.views;

import com.alterel.bitmapcache.AppIconImageView;

public final class SearchListViewAdapterIconHolder extends SearchListViewAdapterBaseHolder {
	final SearchListViewAdapter parentAdapter;
	AppIconImageView iconView;

	public SearchListViewAdapterIconHolder(SearchListViewAdapter adapter) {
		super(adapter);
		this.parentAdapter = adapter;
	}
}
