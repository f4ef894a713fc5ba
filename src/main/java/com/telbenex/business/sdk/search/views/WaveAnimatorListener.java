/*
 * Starts the search bar's wave animation when the animator starts, and on end calls showSearch
 * with the bar's showFrom and null.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class WaveAnimatorListener extends AnimatorListenerAdapter {

    final SearchBar searchBar;

    WaveAnimatorListener(final SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        searchBar.getSearchBarWaveView().startAnimation();
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        searchBar.showSearch(searchBar.showFrom, null);
    }
}
