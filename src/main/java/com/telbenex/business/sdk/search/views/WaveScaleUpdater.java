/*
 * Feeds each animated float into the search bar's wave view as its radius increment scale, once
 * per frame.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;

final class WaveScaleUpdater implements ValueAnimator.AnimatorUpdateListener {

    final SearchBar searchBar;

    WaveScaleUpdater(final SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator varAnim) {
        float scale = (Float) varAnim.getAnimatedValue();
        searchBar.getSearchBarWaveView().setRadiusIncrementScale(scale);
    }
}
