/*
 * Runnable holding a base activity reference; running it does nothing, as its run body is empty.
 */
package com.cmcm.onews.ui;

final class BaseActivityTask implements Runnable {
    final NewsBaseActivity activity;

    BaseActivityTask(NewsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
