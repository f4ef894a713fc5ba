package com.telbenex.business.sdk.search.views;

import android.content.DialogInterface;

/**
 * Listener for clear search history prompt dialog cancel click.
 *
 */
final class SearchHistoryCancelListener implements DialogInterface.OnClickListener {

    final SearchHistoryView view;

    SearchHistoryCancelListener(SearchHistoryView view) {
        this.view = view;
    }

    /**
     * Cancel only closes the dialog and leaves the history untouched.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
