package com.telbenex.business.sdk.search.views.trending;

import android.view.animation.Animation;
import android.widget.ViewSwitcher;

/**
 * When a cell's new word has faded in, the word that slid out stops its marquee.
 */
final class ItemAnimationListener implements Animation.AnimationListener {
    final TrendingGridViewAdapter adapter;
    final ViewSwitcher switcher;

    ItemAnimationListener(TrendingGridViewAdapter adapter, ViewSwitcher switcher) {
        this.adapter = adapter;
        this.switcher = switcher;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TrendingTextView old = (TrendingTextView) switcher.getNextView();
        if (old != null && old.scrollAnimator != null) {
            old.scrollAnimator.cancel();
            old.offsetX = 0;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
