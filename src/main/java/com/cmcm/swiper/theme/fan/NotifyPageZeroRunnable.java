/*
 * Tells the controller's theme view, if present, to show page 0; RefreshItemsRunnable posts it
 * after refreshing that page's memory tool.
 */
package com.cmcm.swiper.theme.fan;

final class NotifyPageZeroRunnable implements Runnable {
    final RefreshItemsRunnable owner;

    NotifyPageZeroRunnable(final RefreshItemsRunnable refreshItemsRunnable) {
        this.owner = refreshItemsRunnable;
    }

    @Override
    public final void run() {
        if (this.owner.owner.themeView != null) {
            this.owner.owner.themeView.showPage(0);
        }
    }
}
