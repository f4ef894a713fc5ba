package com.cmcm.onews.ui;

import android.view.View;

/**
 * Calls access$1000, unlike the nav and retry listeners, which call access$800.
 */
final class OnePageCloseClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    OnePageCloseClickListener(NewsOnePageDetailActivity activity) {
        this.activity =activity;
    }

    @Override
    public final void onClick(View v) {
        NewsOnePageDetailActivity.access$1000(activity);
    }
}
