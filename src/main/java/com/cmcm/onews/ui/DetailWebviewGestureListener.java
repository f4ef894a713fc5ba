/*
 * Gesture listener for the detail web view that reports long, fast horizontal flings as handled
 * and consumes every scroll.
 */
package com.cmcm.onews.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DetailWebviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DetailWebview webview;
    
    DetailWebviewGestureListener(DetailWebview webview) {
        super();
        this.webview = webview;
    }
    
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
        float ex1 = e1.getX();
        float ex2 = e2.getX();
        float ey1 = e1.getY();
        float ey2 = e2.getY();
        // A fling counts only if it travels over 15% of the screen width (162 px on a 1080 px
        // screen) and moves faster than 100 px/s horizontally; otherwise it returns false.
        if (Math.abs(ex1 - ex2) > webview.screenWidth * 15.0f / 100 && Math.abs(velocityX) > 100.0f) {
            if (Math.abs(ex1 - ex2) >= Math.abs(ey1 - ey2) * 2 && !(ex1 > ex2)) {
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY) {

        // Always true, so every scroll is reported as consumed.
        return true;
    }
}
