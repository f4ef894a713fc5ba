/*
 * Callback with one no-argument method, called when a flip happens.
 */
package com.cmcm.swiper.theme.flip;

public interface FlipCallback {
    void onFlip();
}
