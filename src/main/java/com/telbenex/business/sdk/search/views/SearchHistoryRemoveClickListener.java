/*
 * Handles the remove button in a history item's popup by removing the history entry at the
 * captured position from the view's history, then closing the popup.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.ui.CmPopupWindow;

/**
 * Click listener for remove button in search history long press popup window.
 *
 */
final class SearchHistoryRemoveClickListener implements View.OnClickListener {

    final SearchHistoryView view;
    final int position;
    final CmPopupWindow window;

    SearchHistoryRemoveClickListener(SearchHistoryView view, int position,
                                     CmPopupWindow window) {
        this.view = view;
        this.position = position;
        this.window = window;
    }

    @Override
    public final void onClick(View button) {
        // The position was fixed when the popup opened, so this bounds check covers a history list
        // that has since shrunk. An out-of-range position removes nothing.
        if (view.history != null && view.history.size() > position) {
            view.removeFromHistory((TrendingSearchData) view.history.get(position));
            if (BusinessSdkEnv.ENABLE_REPORT) {
                String[] args = {"click", "2", "location",
                        String.valueOf(position + 1), "ufrom", "0",
                        "target", "0"};
            }
        }
        // The popup is dismissed in every case, including when no entry was removed.
        window.dismiss();
    }
}
