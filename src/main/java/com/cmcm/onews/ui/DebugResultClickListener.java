/*
 * Click handler that opens the debug detail result screen for the bound one-page detail activity.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.debug.NewsDebugDetailResultActivity;

final class DebugResultClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DebugResultClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Content id and scenario are read from the activity at click time, so later changes to
        // them are picked up.
        NewsDebugDetailResultActivity.start(activity,
            activity.contentId, activity.scenario);
    }
}
