package com.telbenex.business.sdk.search.views;

import android.content.DialogInterface;

/**
 * Listener for clear search history prompt dialog OK click.
 *
 */
final class SearchHistoryClearListener implements DialogInterface.OnClickListener {

    final SearchHistoryView view;

    SearchHistoryClearListener(SearchHistoryView view) {
        this.view = view;
    }

    /**
     * Confirming clears the whole search history through the view.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        view.clearHistory();
    }
}
