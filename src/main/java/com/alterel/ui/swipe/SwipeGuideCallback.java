/*
 * Paired callbacks, onShow and onHide, for a guide's visibility changes.
 */
package com.alterel.ui.swipe;

public interface SwipeGuideCallback {
    void onHide();

    void onShow();
}
