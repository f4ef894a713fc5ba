/*
 * Built for each ad view from the adapter, its INativeAd and that view. A click passes only the
 * stored ad to the adapter's onAdClick, not the view that was clicked.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.view.View;

import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.SearchOptionMarker;

/**
 * Click handler for a native ad view. It passes the ad to the adapter.
 */
final class SearchListViewAdapterNativeAdClickListener implements View.OnClickListener {
	final View adView;
	final INativeAd nativeAd;
	final SearchListViewAdapter adapter;

	SearchListViewAdapterNativeAdClickListener(SearchListViewAdapter adapter, INativeAd nativeAd, View adView) {
		this.adapter = adapter;
		this.nativeAd = nativeAd;
		this.adView = adView;
	}

	public final void onClick(View view) {
		this.adapter.onAdClick(this.nativeAd);
		SearchOptionMarker optionMarker = this.adapter.optionMarker;
		Context context = this.adapter.context;
	}
}
