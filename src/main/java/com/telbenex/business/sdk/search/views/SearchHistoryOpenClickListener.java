/*
 * Handles the open button in a history item's popup by searching for the history entry at the
 * position captured when the listener was built, then closing the popup.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.ui.CmPopupWindow;

/**
 * Click listener for open button in search history long press popup window.
 *
 */
final class SearchHistoryOpenClickListener implements View.OnClickListener {

    final SearchHistoryView view;
    final int position;
    final CmPopupWindow window;

    SearchHistoryOpenClickListener(SearchHistoryView view, int position,
                                   CmPopupWindow window) {
        this.view = view;
        this.position = position;
        this.window = window;
    }

    @Override
    public final void onClick(View button) {
        // The position was fixed when the popup opened, so this bounds check covers a history list
        // that has since shrunk. An out-of-range position skips the search.
        if (view.history != null && view.history.size() > position) {
            view.searchFromHistory((TrendingSearchData) view.history.get(position));
            if (BusinessSdkEnv.ENABLE_REPORT) {
                String[] args = {"click", "1", "location",
                        String.valueOf(position + 1), "ufrom", "0",
                        "target", "0"};
            }
        }
        // The popup is dismissed in every case, including when the entry no longer exists.
        window.dismiss();
    }
}
