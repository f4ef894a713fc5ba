package com.telbenex.business.sdk.search.views;

import android.animation.Animator;

/**
 * End and cancel make the same calls, except onHideAnimationFinished, which runs only on a normal
 * end.
 */
final class SearchHideAnimatorListener implements Animator.AnimatorListener {

    final SearchController controller;

    SearchHideAnimatorListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        SearchController.access$400(this.controller);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SearchController.access$4100(this.controller);
        this.controller.onHideAnimationFinished();
        SearchController.access$700(this.controller);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        SearchController.access$4100(this.controller);
        SearchController.access$700(this.controller);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

}
