/*
 * Clears the bar's trickleAnimator reference when the trickle ends. This lets startTrickle run
 * again and stops onProgressChanged from holding back values above 80.
 */
package com.telbenex.business.sdk.search.webview.bean;

import android.animation.Animator;

final class ResetAnimatorListener implements Animator.AnimatorListener {
    final SearchProgressBar progressBar;

    ResetAnimatorListener(SearchProgressBar p) {
        progressBar = p;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        progressBar.trickleAnimator = null;

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
