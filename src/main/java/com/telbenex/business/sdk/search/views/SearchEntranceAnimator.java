/*
 * Plays the search controller's entrance as three overlapping progress windows. The icon grows
 * from 80% scale and fades toward the engine icon alpha. Input and hint fade in between 0.14 and
 * 0.54, and the title fades in from 0.45 to the end.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;

final class SearchEntranceAnimator implements ValueAnimator.AnimatorUpdateListener {

    final SearchController controller;

    SearchEntranceAnimator(final SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        float duration = (Float) animation.getAnimatedValue();

        // At exactly 0 no icon branch matches, so the icon keeps its previous state.
        if (duration > 0 && duration < 0.05f) {
            controller.views.searchIcon.setScaleX(0.8f);
            controller.views.searchIcon.setScaleY(0.8f);
            controller.views.searchIcon.setAlpha(0f);
        } else if (duration >= 0.05f && duration <= 0.4f) {
            // Scale rises from 0.82 at 0.05 to 0.96 at 0.4, then jumps to 1. At 0.3 the alpha is
            // 0.6 times the engine icon alpha.
            controller.views.searchIcon.setScaleX(0.8f + (duration * 0.2f * 2));
            controller.views.searchIcon.setScaleY(0.8f + (duration * 0.2f * 2));
            controller.views.searchIcon.setAlpha(duration * 2 * (controller.engineIconAlpha / 1.0f));
        } else if (duration > 0.4f && duration <= 1) {
            controller.views.searchIcon.setScaleX(1.0f);
            controller.views.searchIcon.setScaleY(1.0f);
            controller.views.searchIcon.setAlpha(controller.engineIconAlpha);
        }

        if (duration < 0.14f) {
            controller.views.searchInput.setAlpha(0.0f);
            controller.views.hintText.setAlpha(0f);
        } else if (duration <= 0.54f && duration >= 0.14f) {
            // At 0.34 the alpha is 0.5.
            float alpha = (duration - 0.14f) / 0.4f;
            controller.views.searchInput.setAlpha(alpha);
            controller.views.hintText.setAlpha(alpha);
        } else {
            controller.views.searchInput.setAlpha(1.0f);
            controller.views.hintText.setAlpha(1.0f);
        }

        if (duration >= 0.45f && duration <= 1) {
            // At 0.725 the title alpha is 0.5.
            float alpha = (duration - 0.45f) / 0.55f;
            controller.views.titleText.setAlpha(alpha);
        } else {
            controller.views.titleText.setAlpha(0f);
        }
    }
}
