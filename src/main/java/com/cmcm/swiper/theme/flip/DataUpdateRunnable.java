/*
 * Runnable posted once a clean result arrives; it asks the theme to refresh its float items later,
 * but only while the theme is showing.
 */
package com.cmcm.swiper.theme.flip;

final class DataUpdateRunnable implements Runnable {
    final FlipDataListener owner;

    DataUpdateRunnable(FlipDataListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.view.isShowing()) {
            FlipTheme.refreshFloatItemsLater(this.owner.view);
        }
    }
}
