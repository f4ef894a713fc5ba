/*
 * Finishes a SwipeListView height animation by recording the new expanded state and clearing the
 * running flags, so animateToggle accepts the next toggle.
 */
package com.cmcm.swiper.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SwipeCollapseListener extends AnimatorListenerAdapter {
    final SwipeListView listView;
    final boolean expanding;
    SwipeCollapseListener(SwipeListView listView, boolean expanding) {
        this.listView = listView;
        this.expanding = expanding;
    }
    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // expanded flips only when the animation ends, not when it starts.
        listView.expanded = expanding;
        listView.animationRunning = false;
        listView.animating = false;
    }
}
