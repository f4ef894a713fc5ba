/*
 * Wraps the hide animation. The go button listener is detached at start and reattached on both end
 * and cancel, so it stays off for the whole run. End also toggles go/cancel and hides the soft
 * keyboard, while cancel toggles go/cancel but leaves the keyboard alone.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.Animator;

final class SearchHideAnimatorListener implements Animator.AnimatorListener {

    final SearchController controller;

    SearchHideAnimatorListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.controller.detachGoButtonListener();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.controller.toggleGoOrCancel();
        this.controller.hideSoftInput();
        this.controller.attachGoButtonListener();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.controller.toggleGoOrCancel();
        this.controller.attachGoButtonListener();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

}
