/*
 * Manages input focus, cursor, soft keyboard and the go button listener around a search animation;
 * showMode chooses between the show and hide paths. At start both paths hide the cursor, notify
 * show listeners, toggle go/cancel and detach the go listener, and hide mode also disables and
 * clears input focus. At end show mode requests focus and opens the keyboard, hide mode re-enables
 * focus, and both restore the cursor and reattach the listener.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.Animator;

final class SearchStateAnimatorListener implements Animator.AnimatorListener {

    final SearchController controller;
    final boolean showMode;

    SearchStateAnimatorListener(SearchController controller, boolean showMode) {
        this.controller = controller;
        this.showMode = showMode;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (!this.showMode) {
            this.controller.disableInputFocus();
        }

        this.controller.notifyListenersShow();
        this.controller.toggleGoOrCancel();
        if (!this.showMode) {
            this.controller.clearInputFocus();
        }

        // The views and the input are checked for null before the cursor is touched, here and at
        // the end.
        if (this.controller.views != null && this.controller.views.searchInput != null) {
            this.controller.views.searchInput.setCursorVisible(false);
        }

        this.controller.detachGoButtonListener();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.showMode) {
            this.controller.requestInputFocus();
        } else {
            this.controller.enableInputFocus();
        }

        if (this.controller.views != null && this.controller.views.searchInput != null) {
            this.controller.views.searchInput.setCursorVisible(true);
        }

        if (this.showMode && this.controller.views != null && this.controller.views.searchInput != null) {
            this.controller.showSoftInput();
        }

        this.controller.attachGoButtonListener();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel re-enables focus in either mode but leaves the cursor hidden and the keyboard
        // unchanged.
        this.controller.enableInputFocus();
        this.controller.attachGoButtonListener();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

}
