/*
 * A one-method hook that signals that a guide animation has completed.
 */
package com.alterel.ui.swipe;

public interface AnimGuideCallback {
    void onComplete();
}
