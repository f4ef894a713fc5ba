package com.cmcm.onews.ui;

/**
 * Calls access$1100 on the activity when run.
 */
final class OnePageShowTask implements Runnable {
    final NewsOnePageDetailActivity activity;

    OnePageShowTask(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NewsOnePageDetailActivity.access$1100(activity);
    }
}
