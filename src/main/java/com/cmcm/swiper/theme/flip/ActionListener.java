/*
 * Callback with a single no-argument method, called to signal an action.
 */
package com.cmcm.swiper.theme.flip;

public interface ActionListener {
    void onAction();
}
