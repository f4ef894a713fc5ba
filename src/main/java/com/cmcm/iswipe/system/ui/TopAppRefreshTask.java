package com.cmcm.iswipe.system.ui;

import com.cmcm.iswipe.SwipeApplication;

/**
 * Queries the foreground app again off the main thread and records when it did.
 */
final class TopAppRefreshTask implements Runnable {
    private final TopAppHelper helper;

    TopAppRefreshTask(TopAppHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.refreshing = true;
        TopAppHelper.getTopPackageByUsage(SwipeApplication.getAttachedBaseContext());
        TopAppHelper.lastQueryTime = System.currentTimeMillis();
        helper.refreshing = false;
    }
}
