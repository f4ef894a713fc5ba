/*
 * Ad-row holder with two more app icon views; the advanced-card click handler takes this holder
 * type.
 */
package com.telbenex.business.sdk.search.views;

import com.alterel.bitmapcache.AppIconImageView;

public final class SearchListViewAdapterAdvancedHolder extends SearchListViewAdapterAdHolder {
	final SearchListViewAdapter ownerAdapter;
	AppIconImageView icon;
	AppIconImageView secondaryIcon;

	public SearchListViewAdapterAdvancedHolder(SearchListViewAdapter adapter) {
		super(adapter);
		this.ownerAdapter = adapter;
	}
}
