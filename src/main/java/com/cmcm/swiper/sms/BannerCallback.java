/*
 * Notified after an SMS banner's exit is begun by BannerCallbackRunnable.
 */
package com.cmcm.swiper.sms;

public interface BannerCallback {
    void onBannerDismissed();
}
