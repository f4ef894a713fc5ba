/*
 * Writes each animated Float into the TrendingTextView's offsetX and invalidates the view
 * directly; the animator must produce Float values or the cast throws.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.animation.ValueAnimator;

final class TextAnimValueListener implements ValueAnimator.AnimatorUpdateListener {
    final TrendingTextView textView;

    TextAnimValueListener(TrendingTextView textView) {
        super();
        this.textView = textView;
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        textView.offsetX = (Float) valueanimator.getAnimatedValue();
        textView.invalidate();
    }
}
