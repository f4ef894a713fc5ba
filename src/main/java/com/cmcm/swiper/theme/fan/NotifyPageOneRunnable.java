/*
 * Tells the controller's theme view, if present, to show page 1; RefreshItemsRunnable posts it
 * after refreshing that page's memory tool.
 */
package com.cmcm.swiper.theme.fan;

final class NotifyPageOneRunnable implements Runnable {
    final RefreshItemsRunnable owner;

    NotifyPageOneRunnable(final RefreshItemsRunnable refreshItemsRunnable) {
        this.owner = refreshItemsRunnable;
    }

    @Override
    public final void run() {
        if (this.owner.owner.themeView != null) {
            this.owner.owner.themeView.showPage(1);
        }
    }
}
