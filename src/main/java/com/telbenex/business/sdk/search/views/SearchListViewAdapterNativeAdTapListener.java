package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.view.View;

import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.SearchOptionMarker;

/**
 * Tap handler for a native ad view. It passes the ad to the adapter, the same as the click handler.
 */
final class SearchListViewAdapterNativeAdTapListener implements View.OnClickListener {
	final View adView;
	final INativeAd nativeAd;
	final SearchListViewAdapter adapter;

	SearchListViewAdapterNativeAdTapListener(SearchListViewAdapter adapter, INativeAd nativeAd, View adView) {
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
