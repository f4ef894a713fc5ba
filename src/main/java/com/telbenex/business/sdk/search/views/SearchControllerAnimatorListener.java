package com.telbenex.business.sdk.search.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SearchControllerAnimatorListener extends AnimatorListenerAdapter {

    final SearchController controller;

    SearchControllerAnimatorListener(final SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        controller.views.containerView.setVisibility(View.VISIBLE);

        // The engine icon starts invisible at zero scale, pivoting on its centre;
        // searchEngineIconSize stands in while the view reports zero width or height.
        controller.views.engineIcon.setScaleX(0.0f);
        controller.views.engineIcon.setScaleY(0.0f);
        controller.views.engineIcon.setAlpha(0f);
        float width = (controller.views.engineIcon.getWidth() == 0 ?
                controller.searchEngineIconSize :
                controller.views.engineIcon.getWidth());
        float height = (controller.views.engineIcon.getHeight() == 0 ?
                controller.searchEngineIconSize :
                controller.views.engineIcon.getHeight());
        controller.views.engineIcon.setPivotX(width / 2);
        controller.views.engineIcon.setPivotY(height / 2);

        controller.views.goButton.setAlpha(0f);
        controller.views.searchEdit.setAlpha(0f);
        controller.views.hintText.setAlpha(0f);
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // End values match the last entrance frame, with engine icon alpha at scaleFactor rather
        // than 1.
        controller.views.engineIcon.setScaleX(1.0f);
        controller.views.engineIcon.setScaleY(1.0f);
        controller.views.engineIcon.setAlpha(controller.scaleFactor);

        controller.views.goButton.setAlpha(1.0f);
        controller.views.searchEdit.setAlpha(1.0f);
        controller.views.hintText.setAlpha(1.0f);
    }
}
