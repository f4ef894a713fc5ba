/*
 * Task that clears the banner's animating flag, starts its exit animation, then notifies the
 * banner's callback. The callback is called unchecked, so it must be set first.
 */
package com.cmcm.swiper.sms;

public final class BannerCallbackRunnable implements Runnable {
    final SMSBottomBannerView banner;

    public BannerCallbackRunnable(SMSBottomBannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        banner.animating = false;
        banner.animateOut();
        banner.callback.onBannerDismissed();
    }
}
