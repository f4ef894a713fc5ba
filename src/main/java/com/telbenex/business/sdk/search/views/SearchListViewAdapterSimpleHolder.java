/*
 * Row holder with only the base text and root views; simple-row click handlers take this type.
 */
package com.telbenex.business.sdk.search.views;

public final class SearchListViewAdapterSimpleHolder extends SearchListViewAdapterBaseHolder {
	final SearchListViewAdapter parentAdapter;

	public SearchListViewAdapterSimpleHolder(SearchListViewAdapter adapter) {
		super(adapter);
		this.parentAdapter = adapter;
	}
}
