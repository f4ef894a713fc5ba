/*
 * Same teardown as BannerRemoveRunnable, posted 400 ms after a swipe-right, but it first sets
 * smsClicked, the flag the tap path also sets. Unlike the tap path, no animateOut runs here, since
 * the slide-out animation has already played.
 */
package com.cmcm.swiper.sms;

import android.view.View;

final class BannerSwipeRemoveRunnable implements Runnable {
    final SMSBottomBannerView banner;

    BannerSwipeRemoveRunnable(SMSBottomBannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        banner.smsClicked = true;
        banner.animating = false;
        if (banner.bannerView != null) {
            banner.bannerView.setVisibility(View.GONE);
        }
        if (banner.bannerView != null) {
            banner.container.setVisibility(View.GONE);
        }
        if (banner.bannerView != null) {
            banner.container.removeAllViews();
            banner.bannerView = null;
        }
        if (banner.windowManager != null && banner.container != null) {
            banner.windowManager.removeViewImmediate(banner.container);
            banner.windowManager = null;
            banner.container = null;
        }
    }
}
