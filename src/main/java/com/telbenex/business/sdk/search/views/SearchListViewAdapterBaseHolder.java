/*
 * Common row holder: keeps the owning adapter, two text views and the row's root view for
 * subclasses.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;
import android.widget.TextView;

public class SearchListViewAdapterBaseHolder {
	final SearchListViewAdapter adapter;
	TextView primaryText;
	TextView secondaryText;
	View rootView;

	public SearchListViewAdapterBaseHolder(SearchListViewAdapter adapter) {
		this.adapter = adapter;
	}
}
