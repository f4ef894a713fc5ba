/*
 * Drives SearchTrendingView's loading flag from a refresh animation: true at start, then cleared
 * at end before refreshItems runs. On each repeat the refresh icon's animation is cleared.
 */
package com.telbenex.business.sdk.search.views;

import android.view.animation.Animation;

final class SearchTrendingViewAnimationListener implements Animation.AnimationListener {
	final SearchTrendingView trendingView;

	SearchTrendingViewAnimationListener(SearchTrendingView trendingView) {
		this.trendingView = trendingView;
	}

	public final void onAnimationStart(Animation animation) {
		this.trendingView.loading = true;
	}

	public final void onAnimationRepeat(Animation animation) {
		this.trendingView.refreshIcon.clearAnimation();
	}

	public final void onAnimationEnd(Animation animation) {
		this.trendingView.loading = false;
		this.trendingView.refreshItems();
	}
}
