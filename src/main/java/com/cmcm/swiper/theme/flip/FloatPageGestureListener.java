/*
 * Lets the user drag a child of a float page. A down picks the child under the touch, moves it so
 * it is centred on the finger, and raises it above its siblings. Each scroll then passes the
 * latest event and distances to the page, which moves the dragged child. Taps and flings return
 * false.
 */
package com.cmcm.swiper.theme.flip;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class FloatPageGestureListener implements GestureDetector.OnGestureListener {
    final FloatPage page;

    FloatPageGestureListener(FloatPage page) {
        this.page = page;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.page.touchedView = this.page.findChildAt(e);
        // When no child lies under the touch, nothing is moved and false is returned.
        if (this.page.touchedView == null) {
            return false;
        }
        Rect containerRect = new Rect();
        this.page.touchedView.getGlobalVisibleRect(containerRect);
        // The offset runs from the child's global visible centre to the touch point, and duration
        // 0 makes the jump instant. Example: a touch at x 300 with the centre at 260 shifts the
        // child 40 to the right.
        this.page.touchedView.animate().translationXBy(e.getX() - ((float) containerRect.centerX())).translationYBy(e.getY() - ((float) containerRect.centerY())).setDuration(0L).start();
        this.page.touchedView.bringToFront();
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        this.page.moveDraggedView(e2, distanceX, distanceY);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
