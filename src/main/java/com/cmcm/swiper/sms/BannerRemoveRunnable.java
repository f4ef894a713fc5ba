/*
 * Task posted by animateOut that tears the banner down: it hides the view and its container,
 * empties and drops the view, and removes the container window from the window manager. Each field
 * is nulled as it goes, so a second run finds nothing to do.
 */
package com.cmcm.swiper.sms;

import android.view.View;

final class BannerRemoveRunnable implements Runnable {
    final SMSBottomBannerView banner;

    BannerRemoveRunnable(SMSBottomBannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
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
            // The immediate removal detaches the overlay window synchronously, before the manager
            // and container references are cleared.
            banner.windowManager.removeViewImmediate(banner.container);
            banner.windowManager = null;
            banner.container = null;
        }
    }
}
