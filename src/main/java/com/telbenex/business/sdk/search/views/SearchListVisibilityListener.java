/*
 * Animator listener for a show or hide animation of the list's up button, with the visible flag
 * recording which kind it is. Only a hide animation changes the button's visibility.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the up button when its hide animation ends or is cancelled.
 *
 */
final class SearchListVisibilityListener implements Animator.AnimatorListener {

    final SearchListView view;
    /**
     * True for a show animation, which needs no action when it finishes.
     */
    final boolean visible;

    SearchListVisibilityListener(SearchListView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // do nothing
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // After a hide animation the button is set to GONE, so it no longer takes layout space.
        if (!visible) {
            view.upButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // A cancelled hide is handled like a finished one, so an interrupted hide still leaves the
        // button GONE.
        if (!visible) {
            view.upButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // do nothing
    }
}
