package com.telbenex.business.sdk.search.views;

import android.view.animation.Animation;

/**
 * Animation listener of the keyword result view; continues with the next animation on end.
 *
 */
final class KeywordResultAnimationListener implements Animation.AnimationListener {

    final SearchEngineKeywordResultView view;

    KeywordResultAnimationListener(SearchEngineKeywordResultView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // do nothing
    }

    /**
     * Only the end of the animation matters: it starts the suggestion animation, so the second
     * animation begins only after the first one finishes.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        view.showSearchSuggestionAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
