/*
 * Listener for up-button animations on a FullHeightSearchListView. When built for a hide (visible
 * false), it sets the button GONE once the animation finishes, so the button stops taking layout
 * space.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.Animator;
import android.view.View;

final class FullHeightSearchListViewAnimatorListener implements Animator.AnimatorListener {

    final FullHeightSearchListView listView;
    final boolean visible;

    FullHeightSearchListViewAnimatorListener(FullHeightSearchListView listView, boolean visible) {
        this.listView = listView;
        this.visible = visible;
    }

    public final void onAnimationStart(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        if(!this.visible) {
            this.listView.upButton.setVisibility(View.GONE);
        }

    }

    /**
     * Cancel also hides the button, so an interrupted hide still leaves it gone; a show animation
     * changes nothing here.
     */
    public final void onAnimationCancel(Animator animator) {
        if(!this.visible) {
            this.listView.upButton.setVisibility(View.GONE);
        }

    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
