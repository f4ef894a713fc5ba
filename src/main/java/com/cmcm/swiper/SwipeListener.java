/*
 * Callback pair for left and right swipes, stored by DialogReceiverManager.
 */
package com.cmcm.swiper;

public interface SwipeListener {
    void onSwipeLeft();

    void onSwipeRight();
}
