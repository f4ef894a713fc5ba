/*
 * Update listener that writes each animated integer into the inner ProgressBar; onProgressChanged
 * uses it to move the bar from its current value to a reported value above 80.
 */
package com.telbenex.business.sdk.search.webview.bean;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchProgressBar progressBar;

    ProgressUpdateListener(SearchProgressBar p) {
        progressBar = p;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int progress = (Integer) animator.getAnimatedValue();
        progressBar.progressBar.setProgress(progress);
    }

}
