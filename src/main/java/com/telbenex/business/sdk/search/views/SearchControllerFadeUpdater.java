/*
 * Maps an animator's 0-to-1 progress onto the controller's views, but only while search is neither
 * active nor shown. The views fade in at staggered points, and the icon grows from 80% scale.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;

final class SearchControllerFadeUpdater implements ValueAnimator.AnimatorUpdateListener {

    final SearchController controller;

    SearchControllerFadeUpdater(final SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator varAnim) {
        if (controller.isSearchActive || controller.isSearchShown) {
            return;
        }

        float duration = (Float) varAnim.getAnimatedValue();
        // The icon fades over the last two thirds. At 0.66 its alpha is 0.33 / 0.67, about 0.49.
        if (duration >= 0.33f) {
            controller.views.searchIcon.setAlpha((duration - 0.33f) / 0.67f);
        } else {
            controller.views.searchIcon.setAlpha(0.0f);
        }

        // Title, pages and navigation share one ramp over the second half, so 0.75 gives 0.5.
        if (duration >= 0.5f && duration <= 1f) {
            float alpha = (duration - 0.5f) * 2;
            controller.views.titleText.setAlpha(alpha);
            controller.views.pagesContainer.setAlpha(alpha);
            controller.setNavigationAlpha(alpha);
        } else {
            controller.views.titleText.setAlpha(0f);
            controller.views.pagesContainer.setAlpha(0f);
            controller.setNavigationAlpha(0f);
        }

        if (duration >= 0 && duration <= 1f) {
            // Scale runs from 0.8 at progress 0 to 1 at progress 1, so 0.5 gives 0.9.
            float scale = 1 - (1 - duration) * 0.2f;
            controller.views.searchIcon.setScaleX(scale);
            controller.views.searchIcon.setScaleY(scale);
            // Multiplies the staged alpha set above by the engine icon alpha.
            controller.views.searchIcon.setAlpha(controller.engineIconAlpha / 1.0f * controller.views.searchIcon.getAlpha());
            controller.views.searchInput.setAlpha(duration);
            controller.views.hintText.setAlpha(duration);

            controller.views.waveView.setRadiusDecrementScale(1 - duration);
        }
    }
}
