/*
 * Watches scroll changes on the view tree and asks the detail activity to recompute its read
 * percentage each time. It keeps no scroll state of its own.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    final NewsWebViewDetailActivity activity;

    ScrollChangeListener(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged() {
        this.activity.computeReadPercent();
    }
}
