/*
 * Invalidates the ScrollableTextView on every animator frame, so each new animated value reaches
 * the screen.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;

final class ScrollableTextViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ScrollableTextView textView;

	ScrollableTextViewUpdateListener(ScrollableTextView textView) {
		this.textView = textView;
	}

	public final void onAnimationUpdate(ValueAnimator animator) {
		this.textView.invalidate();
	}
}
