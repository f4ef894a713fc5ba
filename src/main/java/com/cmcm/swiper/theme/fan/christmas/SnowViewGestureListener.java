/*
 * Gesture listener for the snow view that closes on a single tap outside the corner circle;
 * scroll, fling, show-press and long press are ignored.
 */
package com.cmcm.swiper.theme.fan.christmas;

import android.view.GestureDetector;
import android.view.MotionEvent;

///Gesture listener used for tap close.
final class SnowViewGestureListener implements GestureDetector.OnGestureListener {
    final SnowView view;

    SnowViewGestureListener(SnowView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true for the down event keeps the GestureDetector tracking the gesture, so
        // onSingleTapUp can be delivered.
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        float dx;
        if (view.leftSide) {
            dx = e.getX();
        } else {
            dx = view.getWidth() - e.getX();
        }
        float dy = view.getHeight() - e.getY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // The distance is measured from the bottom corner on the view's side; e.g. on the left
        // side a tap at (30, height - 40) is 50 away, so with circleRadius 60 nothing happens, and
        // onClose(false) fires only beyond the radius.
        if (distance > view.circleRadius && view.closeListener != null) {
            view.closeListener.onClose(false);
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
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
