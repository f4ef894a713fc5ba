package com.telbenex.business.sdk.search.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Restarts the scroll while scrollMode, decremented at each end, stays above zero. Starting at 3
 * gives two more runs; then the text stops at its start.
 */
final class ScrollableTextViewAnimatorListener extends AnimatorListenerAdapter {
	final ScrollableTextView textView;

	ScrollableTextViewAnimatorListener(ScrollableTextView textView) {
		this.textView = textView;
	}

	public final void onAnimationEnd(Animator animation) {
		ScrollableTextView view;
		// Repeat the scroll until the remaining count runs out
		if(--(view = this.textView).scrollMode > 0) {
			view.animator.start();
			ValueAnimator animator = view.animator;
			long startDelay = view.scrollOffset;
			animator.setStartDelay(startDelay);
		} else {
			view.animator = null;
			view.invalidate();
		}

	}
}
