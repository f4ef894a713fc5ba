/*
 * Click listener that sends each click to the activity's static navigateBack hook, passing the
 * activity it was built with.
 */
package com.cmcm.onews.ui;

import android.view.View;

/**
 * Same action as OnePageRetryClickListener: both call navigateBack.
 */
final class OnePageNavClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;
    OnePageNavClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NewsOnePageDetailActivity.navigateBack(activity);
    }
}
