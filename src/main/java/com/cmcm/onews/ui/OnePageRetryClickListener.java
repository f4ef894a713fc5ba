/*
 * Click listener holding one detail activity and handing it to the static navigateBack hook on
 * every click.
 */
package com.cmcm.onews.ui;

import android.view.View;

/**
 * Same action as OnePageNavClickListener: both call navigateBack.
 */
final class OnePageRetryClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    OnePageRetryClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NewsOnePageDetailActivity.navigateBack(activity);
    }
}
