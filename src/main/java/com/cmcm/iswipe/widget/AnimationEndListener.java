/*
 * Cleans up an app cell in the add-apps grid once its removal animation ends. It clears the
 * adapter's animating flag and makes the cell clickable again. It drops the item at the position
 * captured when the listener was built, refreshes the grid, and resets the view's scale to 1 so a
 * reused cell is not left shrunk.
 */
package com.cmcm.iswipe.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimationEndListener extends AnimatorListenerAdapter {
    final AppCategoryAddGridAdapter adapter;
    final View view;
    final int position;

    AnimationEndListener(final AppCategoryAddGridAdapter adapter,
            final View view, final int position) {
        super();
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);

        AppCategoryAddGridAdapter.clearAnimating(this.adapter);

        this.view.setClickable(true);

        // The position was fixed when the animation began, so the bounds check skips removal
        // rather than throwing if the list has since shrunk below it.
        if (0 <= this.position
                && this.position < this.adapter.items.size()) {
            this.adapter.items.remove(this.position);
            this.adapter.notifyDataSetChanged();
        }

        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
    }
}
