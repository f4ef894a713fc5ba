/*
 * Feeds the touch listener's gesture detector. Only a single tap acts: it starts the dismiss
 * animation with action 3 for the pressed row. Every other callback does nothing and returns
 * false.
 */
package com.dorvonix.swipedismiss;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener implements GestureDetector.OnGestureListener {
    final SwipeTouchListener outer;

    SwipeGestureListener(SwipeTouchListener listener) {
        this.outer = listener;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // animateDismiss does nothing when no row is pressed. Action 3 gives a drag amount of 0,
        // so the row animates to rest and afterwards reports an alternate action.
        outer.animateDismiss(3);
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
