package com.telbenex.business.sdk.search.views;

import android.view.View;

/**
 * Click action listener for scroll to top arrow button in result list.
 *
 */
final class SearchListScrollTopClickListener implements View.OnClickListener {

    final SearchListView view;

    SearchListScrollTopClickListener(SearchListView view) {
        this.view = view;
    }

    /**
     * Stops a running fling, jumps to the first row, and then reports the click.
     */
    @Override
    public final void onClick(View v) {
        view.stopFling();
        view.getRefreshableView().setSelection(0);
        SearchListView.report("2");
    }
}
