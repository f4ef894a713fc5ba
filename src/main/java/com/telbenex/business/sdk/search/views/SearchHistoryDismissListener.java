package com.telbenex.business.sdk.search.views;

import android.widget.PopupWindow;

/**
 * Dismiss listener for popup window of search history item.
 *
 */
final class SearchHistoryDismissListener implements PopupWindow.OnDismissListener {

    final SearchHistoryView view;

    SearchHistoryDismissListener(SearchHistoryView view) {
        this.view = view;
    }

    /**
     * Closing the popup triggers a launcher update through the static helper.
     */
    @Override
    public final void onDismiss() {
        SearchHistoryView.updateLauncher();
    }
}
