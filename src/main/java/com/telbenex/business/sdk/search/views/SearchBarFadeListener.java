/*
 * Pins the search bar's tip text to fully transparent when an animation starts and fully opaque
 * when it ends, so it starts hidden and finishes fully visible.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SearchBarFadeListener extends AnimatorListenerAdapter {

    final SearchBar searchBar;

    SearchBarFadeListener(final SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        searchBar.searchEditTips.setAlpha(0);
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        searchBar.searchEditTips.setAlpha(1);
    }
}
