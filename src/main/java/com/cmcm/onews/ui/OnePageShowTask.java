/*
 * Runnable holding the detail activity, so the failed-retry display can be run later by anything
 * that accepts a Runnable.
 */
package com.cmcm.onews.ui;

/**
 * Calls showRetryFailed on the activity when run.
 */
final class OnePageShowTask implements Runnable {
    final NewsOnePageDetailActivity activity;

    OnePageShowTask(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NewsOnePageDetailActivity.showRetryFailed(activity);
    }
}
