package com.cmcm.onews.ui;

import android.view.View;

/**
 * Same action as OnePageRetryClickListener: both call access$800.
 */
final class OnePageNavClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;
    OnePageNavClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NewsOnePageDetailActivity.access$800(activity);
    }
}
