/*
 * Touch handler that closes its CmPopupWindow when a press lands outside the anchor view, unless
 * the popup's suppressDismiss is set.
 */
package com.telbenex.business.sdk.ui;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final CmPopupWindow popupWindow;
    final View anchorView;

    PopupTouchListener(CmPopupWindow popupWindow, View anchorView) {
        this.popupWindow = popupWindow;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The bounds test is strict: with left 0 and right 200, an x of 200 counts as
                // outside and closes the popup. A press inside falls through and is not consumed.
                if (!popupWindow.suppressDismiss) {
                    // 在PopupWindow之外点击
                    if (anchorView.getLeft() < event.getX() && anchorView.getRight() > event.getX() &&
                            anchorView.getTop() < event.getY() && anchorView.getBottom() > event.getY()) {

                    } else {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }
}
