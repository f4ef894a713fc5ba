/*
 * Gesture listener for the star layer that turns single taps outside the fan's radius into close
 * requests. onDown returns true so the detector keeps delivering the rest of the gesture.
 */
package com.cmcm.swiper.theme.fan;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class StarsGestureListener implements GestureDetector.OnGestureListener {
    final SpaceStarts stars;

    StarsGestureListener(SpaceStarts starts) {
        this.stars = starts;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Distance is measured from the bottom corner on the fan's side: bottom-left when isLeft
        // is true, bottom-right otherwise. For example, width 1080, height 1920 and a tap at (100,
        // 1000) on the right side give dx 980 and dy 920, about 1344 px.
        float dx;
        if (this.stars.isLeft) {
            dx = e.getX();
        } else {
            dx = ((float)this.stars.getWidth()) - e.getX();
        }
        float dy = ((float)this.stars.getHeight()) - e.getY();
        if (((float)Math.sqrt((double)(dx * dx + dy * dy))) > this.stars.radius) {
            if (this.stars.listener != null) {
                this.stars.listener.onClose(false);
            }
        }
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
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        return false;
    }
}
