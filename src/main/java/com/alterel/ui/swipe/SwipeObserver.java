package com.alterel.ui.swipe;

/**
 * Empty interface that declares no methods or constants.
 */
public interface SwipeObserver {
}
