package com.telbenex.business.sdk.search.views.trending;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Bumps the round count before calling playNextAnimation, so that call sees the updated count.
 */
final class TextAnimEndListener extends AnimatorListenerAdapter {
    final TrendingTextView textView;

    TextAnimEndListener(TrendingTextView textView) {
        super();
        this.textView = textView;
    }

    public final void onAnimationEnd(Animator animator) {
        textView.textChangeCount = 1 + textView.textChangeCount;
        textView.playNextAnimation();
    }
}
