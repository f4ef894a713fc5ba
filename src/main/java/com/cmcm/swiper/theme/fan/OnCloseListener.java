/*
 * Close callback; FanCloseListener implements it for the fan view.
 */
package com.cmcm.swiper.theme.fan;

public interface OnCloseListener {
    void onClose(boolean visible);
}
