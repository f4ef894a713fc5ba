package com.alterel.ui.swipe;

/**
 * Two hooks: one each time the float icon snaps to a side, one when finished.
 */
public interface SwipeVisibilityCallback {
    void onFinished();

    void onSideChanged(boolean isLeft);
}
