package com.cmcm.swiper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the left edge strips. Every event feeds the velocity tracker and the gesture
 * detector (whose listener opens the theme); the lift ends the gesture through finishTouch with
 * the move from the down point (x rightwards, y upwards).
 */
class TouchDownListener implements View.OnTouchListener {
    final SwiperService service;
    final boolean fromRight;
    private float downX;
    private float downY;

    TouchDownListener(SwiperService service) {
        this(service, false);
    }

    TouchDownListener(SwiperService service, boolean fromRight) {
        this.service = service;
        this.fromRight = fromRight;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (service.destroyed || service.swiperView == null || service.gestureDetector == null) {
            return false;
        }
        if (service.velocityTracker != null) {
            service.velocityTracker.addMovement(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The themes take this flag as "opens from the left".
            service.leftSide = !fromRight;
            downX = event.getRawX();
            downY = event.getRawY();
        }
        service.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            service.finishTouch(fromRight, event, event.getRawX() - downX, downY - event.getRawY());
            if (service.velocityTracker != null) {
                service.velocityTracker.clear();
            }
        }
        return true;
    }
}
