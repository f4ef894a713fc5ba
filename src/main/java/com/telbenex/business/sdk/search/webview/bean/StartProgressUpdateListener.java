/*
 * Update listener for the trickle animation; it writes each animated integer, from 0 up to 80,
 * into the inner ProgressBar as a load begins.
 */
package com.telbenex.business.sdk.search.webview.bean;

import android.animation.ValueAnimator;

final class StartProgressUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {

    final SearchProgressBar progressBar;

    StartProgressUpdateListener(SearchProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int progress = (Integer) animator.getAnimatedValue();
        progressBar.progressBar.setProgress(progress);
    }

}
