package com.telbenex.business.sdk.search.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SearchBarAnimatorListener extends AnimatorListenerAdapter {
	final SearchBar searchBar;

	SearchBarAnimatorListener(SearchBar searchBar) {
		this.searchBar = searchBar;
	}

	/**
	 * The tips text is fully opaque when the animation starts.
	 */
	public final void onAnimationStart(Animator animator) {
		this.searchBar.searchEditTips.setAlpha(1.0F);
	}

	/**
	 * The hot-key text is swapped in only after the animation ends, then the tips fade in again.
	 */
	public final void onAnimationEnd(Animator animator) {
		this.searchBar.searchEditTips.setText(this.searchBar.hotKeyText);
		SearchBar.startTipsFadeIn(this.searchBar);
	}
}
