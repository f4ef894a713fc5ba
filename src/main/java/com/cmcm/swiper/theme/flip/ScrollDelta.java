/*
 * Mutable pair of scroll distances, stored as one drag sample.
 */
package com.cmcm.swiper.theme.flip;

public final class ScrollDelta {
    public float deltaX;
    public float deltaY;
}
