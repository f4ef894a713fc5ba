/*
 * Handles the keyboard action in the search input. It uses the typed text, or the hint when
 * nothing is typed, and looks up a URL for a hint query. On send, done, search or an Enter
 * key-down it saves the query to history and starts a search. An empty query is consumed without
 * searching.
 */
package com.telbenex.business.sdk.search.views;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.ui.SearchUiHelper;
import com.telbenex.business.sdk.utils.ShowFrom;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchController controller;

    SearchEditorActionListener(final SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId,
            final KeyEvent event) {
        String url = "";
        String query = controller.views.searchInput.getText().toString().trim();
        // Typed text takes priority, and the hint is read only when the trimmed input is empty.
        if (TextUtils.isEmpty(query)) {
            query = controller.views.searchInput.getHint().toString().trim();
            // A hint equal to the default search tips counts as no query, so it is nulled and the
            // cancel button shown. Any other hint is looked up in the search bar's trending data.
            if (!query.equals(SearchUiHelper.getSearchTips())) {
                controller.showGoButton();
                SearchBar searchBar =
                        BusinessSdkEnv.getInstance().getSDKUIMan().searchBar;
                // With no search bar or no matching entry, the URL stays empty.
                if (searchBar != null) {
                    TrendingSearchData tsData = searchBar.findTrendingData(query);
                    if (tsData != null) {
                        url = tsData.url;
                    } else {
                        url = "";
                    }
                } else {
                    url = "";
                }
            } else {
                query = null;
                controller.showCancelButton();
            }
        }
        boolean handled = false;
        // Empty queries return true, so the action is consumed.
        if (TextUtils.isEmpty(query)) {
            handled = true;
        } else {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {

                controller.saveHistory(query);
                // The guide entry point is used only before the hint was ever clicked, and only
                // when the panel came from a search button click or a click.
                if (!controller.hintClickedOnce && (controller.showFrom ==
                        ShowFrom.from_seach_btn_click || controller.showFrom == ShowFrom.from_click)) {
                    controller
                            .startSearch(url, query, SearchController$SearchFrom.search_bar_guide);
                } else {
                    controller.startSearch(url, query,
                            SearchController$SearchFrom.search_web_immediately);
                }
                handled = true;
            }
        }

        return handled;
    }
}
