/*
 * Keeps a row's label in step while its foreground view slides to a non-zero target. On each frame
 * it maps the animated translationX to a shrinking share of the translation shown at release. It
 * sets the layout's state, translation and progress from that share, redraws the layout, and fades
 * the view by the progress.
 */
package com.dorvonix.swipedismiss;

import android.animation.ValueAnimator;
import android.view.View;

final class DragAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeItemLayout layout;
    final float targetOffset;
    final float startOffset;
    final View view;

    DragAnimatorUpdateListener(SwipeItemLayout outer, float targetOffset, float startOffset,
            View view) {
        this.layout = outer;
        this.targetOffset = targetOffset;
        this.startOffset = startOffset;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // This is the fraction of the distance still left. With targetOffset 1080 and an animated
        // value of 270, value becomes 0.75, so offset is 0.75 × startOffset, reaching 0 at the
        // end. animateSwipeTo only builds this listener for a non-zero target, so the division
        // always has a non-zero divisor.
        value = 1 - (value / targetOffset);
        float offset = value * startOffset;
        if (offset < 0) {
            layout.state = SwipeState.RIGHT;
        } else if (offset > 0) {
            layout.state = SwipeState.LEFT;
        } else {
            layout.state = SwipeState.NONE;
        }

        if (layout.state == SwipeState.RIGHT) {
            layout.swipeTranslation = offset;
            layout.swipeProgress = Math.abs(offset) / layout.swipeOffset;
        } else if (layout.state == SwipeState.LEFT) {
            layout.swipeTranslation = offset;
            layout.swipeProgress = Math.abs(offset) / layout.swipeOffset;
        } else {
            layout.swipeProgress = 0;
            layout.swipeTranslation = 0;
        }
        layout.invalidate();
        // The view's alpha follows the label's progress, so it fades toward 0 as the offset
        // shrinks; LayoutResetListener sets it back to 1 at the end.
        view.setAlpha(layout.swipeProgress);
    }
}
