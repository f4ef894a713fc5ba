package com.telbenex.business.sdk.search.views;

import android.animation.Animator;

/**
 * Listener for the search state animation. showMode true means showing, false means hiding.
 */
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
            SearchController.access$3900(this.controller);
        }

        SearchController.access$4000(this.controller);
        SearchController.access$4100(this.controller);
        if (!this.showMode) {
            SearchController.access$4200(this.controller);
        }

        // views or searchInput may be null here. The cursor is hidden for the animation and shown
        // again when it ends.
        if (this.controller.views != null && this.controller.views.searchInput != null) {
            this.controller.views.searchInput.setCursorVisible(false);
        }

        SearchController.access$400(this.controller);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.showMode) {
            SearchController.access$500(this.controller);
        } else {
            SearchController.access$600(this.controller);
        }

        if (this.controller.views != null && this.controller.views.searchInput != null) {
            this.controller.views.searchInput.setCursorVisible(true);
        }

        // onShowAnimationFinished runs only for the show animation, and only while the input still
        // exists.
        if (this.showMode && this.controller.views != null && this.controller.views.searchInput != null) {
            this.controller.onShowAnimationFinished();
        }

        SearchController.access$700(this.controller);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel makes the same calls as a normal end in hide mode, whatever showMode is, and
        // leaves the cursor hidden.
        SearchController.access$600(this.controller);
        SearchController.access$700(this.controller);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

}
