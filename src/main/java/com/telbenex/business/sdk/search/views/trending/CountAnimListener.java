/*
 * Counts finished rounds of a TrendingTextView animation in that view's textChangeCount and, once
 * the count reaches five, cancels the view's scrollAnimator and calls its onAnimationsFinished.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CountAnimListener extends AnimatorListenerAdapter
{
    final TrendingTextView textView;

    CountAnimListener(TrendingTextView textView)
    {
        super();
        this.textView = textView;
    }

    public final void onAnimationEnd(Animator animator)
    {
        textView.textChangeCount = 1 + textView.textChangeCount;
        // stop after five rounds
        if (textView.textChangeCount >= 5)
        {
            textView.scrollAnimator.cancel();
            textView.onAnimationsFinished();
        }
    }
}
