/*
 * Row holder for an ad. It adds an app icon, a title view and the row's INativeAd to the base
 * holder's text views and root view.
 */
package com.telbenex.business.sdk.search.views;

import android.widget.TextView;

import com.alterel.bitmapcache.AppIconImageView;
import com.telbenex.business.sdk.INativeAd;

public class SearchListViewAdapterAdHolder extends SearchListViewAdapterBaseHolder {
	AppIconImageView iconView;
	INativeAd nativeAd;
	TextView titleView;
	final SearchListViewAdapter parentAdapter;

	public SearchListViewAdapterAdHolder(SearchListViewAdapter adapter) {
		super(adapter);
		this.parentAdapter = adapter;
	}
}
