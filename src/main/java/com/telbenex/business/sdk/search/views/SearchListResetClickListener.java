/*
 * Reset button handler that starts the network timeout check before asking the list view to reload
 * its data.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;

/**
 * Click listener for reset search button.
 *
 */
final class SearchListResetClickListener implements View.OnClickListener {

    final SearchListView view;

    SearchListResetClickListener(SearchListView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.checkNetworkTimeout();
        view.refreshData();
    }
}
