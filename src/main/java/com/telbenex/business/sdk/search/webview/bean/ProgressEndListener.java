/*
 * Animator listener that runs the given action only when the animation ends and ignores start,
 * repeat and cancel. finishProgress uses it to run its follow-up action once the bar reaches 100.
 */
package com.telbenex.business.sdk.search.webview.bean;

import android.animation.Animator;

final class ProgressEndListener implements Animator.AnimatorListener {
    final Runnable action;
    final SearchProgressBar progressBar;

    ProgressEndListener(SearchProgressBar p, Runnable runnable) {
        progressBar = p;
        action = runnable;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        action.run();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

}
