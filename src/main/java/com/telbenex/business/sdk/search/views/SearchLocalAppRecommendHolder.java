/*
 * Holds the icon, title and root view of one recommend-grid cell with its adapter; the package
 * constructor ignores its byte argument.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchLocalAppRecommendHolder {
	final SearchLocalAppResultView.RecommendGridViewAdapter adapter;
	ImageView icon;
	View root;
	TextView title;

	private SearchLocalAppRecommendHolder(SearchLocalAppResultView.RecommendGridViewAdapter adapter) {
		this.adapter = adapter;
	}

	SearchLocalAppRecommendHolder(SearchLocalAppResultView.RecommendGridViewAdapter adapter, byte unused) {
		this(adapter);
	}
}
