/*
 * Runs on the controller's handler after cleaning finishes and calls postStateTask with false for
 * that controller.
 */
package com.cmcm.swiper.theme.fan;

final class DataRefreshRunnable implements Runnable {
    final DataCallback owner;

    DataRefreshRunnable(final DataCallback dataCallback) {
        this.owner = dataCallback;
    }

    @Override
    public final void run() {
        FanThemeController.postStateTask(this.owner.owner, false);
    }
}
