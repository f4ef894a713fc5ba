/*
 * Runnable that passes the URL fixed at construction to the activity's showTip when it runs.
 */
package com.cmcm.onews.ui;

final class OnePageLoadTask implements Runnable {
    final NewsOnePageDetailActivity activity;
    final String url;

    OnePageLoadTask(NewsOnePageDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        activity.showTip(url);
    }
}
