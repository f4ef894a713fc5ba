/*
 * Copies each animated Float into the TrendingTextView's offsetX and posts an InvalidateRunnable
 * through ThreadUtils.runOnUiThread, so the redraw runs on the UI thread; updates are dropped
 * while the view's needsReset flag is set.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.animation.ValueAnimator;

import com.telbenex.business.sdk.utils.ThreadUtils;

final class TextAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final TrendingTextView textView;

    TextAnimUpdateListener(TrendingTextView textView)
    {
        this.textView = textView;
    }

    public final void onAnimationUpdate(ValueAnimator animator)
    {
        if (!textView.needsReset)
        {
            textView.offsetX = (Float)animator.getAnimatedValue();
            ThreadUtils.runOnUiThread(new InvalidateRunnable(this));
        }
    }
}
