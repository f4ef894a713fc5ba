/*
 * Label side for a drag: LEFT for positive offsets, RIGHT for negative, NONE at zero.
 */
package com.dorvonix.swipedismiss;

enum SwipeState {
    NONE,
    LEFT,
    RIGHT
}
