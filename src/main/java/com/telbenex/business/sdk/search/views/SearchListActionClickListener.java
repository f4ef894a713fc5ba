package com.telbenex.business.sdk.search.views;

import android.view.View;

/**
 * Click listener that shows the search engines of the list view.
 *
 */
final class SearchListActionClickListener implements View.OnClickListener {

    final SearchListView view;

    SearchListActionClickListener(SearchListView view) {
        this.view = view;
    }

    /**
     * Opens the engine list of the owning view.
     */
    @Override
    public final void onClick(View v) {
        view.showSearchEngines();
    }
}
