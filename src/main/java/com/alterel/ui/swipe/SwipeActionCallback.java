/*
 * Callback with a single hook, onSwipeAction, for reacting to a swipe action.
 */
package com.alterel.ui.swipe;

public interface SwipeActionCallback {

    void onSwipeAction();
    
}
