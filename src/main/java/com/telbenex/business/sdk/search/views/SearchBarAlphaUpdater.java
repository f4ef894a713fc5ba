/*
 * Copies each animated frame value of a value animator into the search bar's tip text alpha.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;

final class SearchBarAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    final SearchBar searchBar;

    SearchBarAlphaUpdater(final SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator varAnim) {
        // The cast assumes a float animator, and any other value type throws here.
        float alpha = (Float) varAnim.getAnimatedValue();
        searchBar.searchEditTips.setAlpha(alpha);
    }
}
