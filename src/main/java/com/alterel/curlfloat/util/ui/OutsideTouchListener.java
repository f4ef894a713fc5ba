/*
 * Touch listener that dismisses its popup when a press starts outside the anchor view, and
 * consumes only that press.
 */
package com.alterel.curlfloat.util.ui;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final CmPopupWindow popup;
    final View anchorView;

    OutsideTouchListener(CmPopupWindow popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        // Only ACTION_DOWN is checked; moves, ups and presses inside return false and are left to
        // the view's normal handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!CmPopupWindow.isInView(event.getX(), event.getY(), anchorView)) {
                    popup.dismiss(); // When touch anywhere outside the popup.
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }
}
