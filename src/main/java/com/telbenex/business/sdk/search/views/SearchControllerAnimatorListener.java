/*
 * Sets up and finishes the search controller's entrance animation. On start it shows the content
 * view, hides the icon, title, input and hint, and scales the icon to zero. On end it restores
 * full scale and opacity, except that the icon takes the controller's engine icon alpha.
 */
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
        controller.views.contentView.setVisibility(View.VISIBLE);

        controller.views.searchIcon.setScaleX(0.0f);
        controller.views.searchIcon.setScaleY(0.0f);
        controller.views.searchIcon.setAlpha(0f);
        // Before layout the icon can report 0 width or height, so the engine icon size is used
        // instead to keep the pivot centred. For example, a size of 48 gives a pivot of 24.
        float width = (controller.views.searchIcon.getWidth() == 0 ?
                controller.searchEngineIconSize :
                controller.views.searchIcon.getWidth());
        float height = (controller.views.searchIcon.getHeight() == 0 ?
                controller.searchEngineIconSize :
                controller.views.searchIcon.getHeight());
        controller.views.searchIcon.setPivotX(width / 2);
        controller.views.searchIcon.setPivotY(height / 2);

        controller.views.titleText.setAlpha(0f);
        controller.views.searchInput.setAlpha(0f);
        controller.views.hintText.setAlpha(0f);
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        controller.views.searchIcon.setScaleX(1.0f);
        controller.views.searchIcon.setScaleY(1.0f);
        controller.views.searchIcon.setAlpha(controller.engineIconAlpha);

        controller.views.titleText.setAlpha(1.0f);
        controller.views.searchInput.setAlpha(1.0f);
        controller.views.hintText.setAlpha(1.0f);
    }
}
