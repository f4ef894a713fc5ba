/*
 * Decides on each press whether the touched row may be swiped.
 */
package com.dorvonix.swipedismiss;

public interface SwipeFilter {
    boolean canSwipe();
}
