package com.cmcm.swiper.notify;

import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;

/**
 * Refreshes the panel's item of the package whose messages were removed.
 */
final class DelayedItemRefresh implements Runnable {
    final SwipeNotifyController presenter;
    final String packageName;

    DelayedItemRefresh(SwipeNotifyController presenter, String packageName) {
        this.presenter = presenter;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        SwipeAppManager.getInstance().refreshPackage(packageName);
    }
}
