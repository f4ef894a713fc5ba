package com.cmcm.swiper.theme.fan.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * the gesture listener for the background class. This listener handles
 * when the background is touched and executes the logic accordingly
 */
final class BackgroundGestureListener implements GestureDetector.OnGestureListener {

    final CustomBackground mBg;
    BackgroundGestureListener(CustomBackground img) {
        mBg = img;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // always intercept events
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    /**
     * when the item is tapped once, we decide if the item should be closed based on the touch location in this event
     * @param event the touch event
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        float xVal;
        //根据触点位置判断
        if (mBg.leftSide) {
            // 当在左边的时候的位置
            xVal = event.getX();
        } else {
            //右边的时候的位置
            xVal = mBg.getWidth() - event.getX();
        }
        //触点Y距离底部的距离
        float yVal = mBg.getHeight() - event.getY();
        //勾股定理求圆心距
        float tapDistanceFromCenter = (float) Math.sqrt(xVal * xVal + yVal * yVal);
        // Only taps strictly beyond snapThreshold close the fan. For example, x 30 and 40 above
        // the bottom gives 50. Closer taps do nothing here, and the tap is never reported as
        // consumed.
        if (tapDistanceFromCenter > mBg.snapThreshold
                && mBg.closeListener != null) {
            //触发回调
            mBg.closeListener.onClose(false);
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }
}
