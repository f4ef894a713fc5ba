package com.cmcm.onews.ui;

import android.view.View;

/**
 * Calls retryLoad, unlike the nav and retry listeners, which call navigateBack.
 */
final class OnePageCloseClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    OnePageCloseClickListener(NewsOnePageDetailActivity activity) {
        this.activity =activity;
    }

    @Override
    public final void onClick(View v) {
        NewsOnePageDetailActivity.retryLoad(activity);
    }
}
