/*
 * Gesture listener for the fan entry view that reacts only to single taps. The tap's x and y go to
 * FanMum.handleTap, and its boolean becomes this callback's consumed result. onDown, onScroll and
 * onFling return false, and onShowPress and onLongPress do nothing.
 */
package com.cmcm.swiper.theme.fan;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 扇叶入口View的手势监听器。
 */
final class FanGestureListener implements GestureDetector.OnGestureListener {
    final FanMum owner;

    FanGestureListener(final FanMum fanMum) {
        this.owner = fanMum;
    }

    @Override
    public final boolean onDown(final MotionEvent event) {
        return false;
    }

    @Override
    public final void onShowPress(final MotionEvent event) {
        // Empty
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent event) {
        // getX and getY are relative to the view that received the event. A false result from
        // handleTap leaves the tap unconsumed.
        return this.owner.handleTap(event.getX(), event.getY());
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                                  final float distanceX, final float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
        // Empty
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
                                 final float velocityX, final float velocityY) {
        return false;
    }
}
