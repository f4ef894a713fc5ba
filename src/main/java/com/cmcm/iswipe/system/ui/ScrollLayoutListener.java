package com.cmcm.iswipe.system.ui;

import android.view.ViewTreeObserver;

/**
 * Once the message area is laid out, it shows a scroll bar only when its text is taller than it.
 */
final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final MyAlertController controller;

    ScrollLayoutListener(MyAlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        if (controller.scrollView != null && controller.scrollView.getChildCount() > 0) {
            controller.scrollView.setVerticalScrollBarEnabled(
                    controller.scrollView.getChildAt(0).getHeight() > controller.scrollView.getHeight());
        }
    }
}
