/*
 * Animator update listener that copies each integer value of the finishing animation into the
 * inner ProgressBar, moving it toward 100 during finishProgress.
 */
package com.telbenex.business.sdk.search.webview.bean;

import android.animation.ValueAnimator;

final class FinishProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SearchProgressBar progressBar;

    FinishProgressUpdateListener(SearchProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int progress = (Integer) animator.getAnimatedValue();
        progressBar.progressBar.setProgress(progress);
    }

}
