package com.alterel.ui.swipe;

/**
 * Two hooks: one for each visibility change, one when finished.
 */
public interface SwipeVisibilityCallback {
    void onFinished();

    void onVisibilityChanged(boolean isLeft);
}
