/*
 * Handles a tap on a matched suggestion row by reading the suggestion pair stored as the row's tag
 * and starting a web search for its key through the owning page's search controller, then marking
 * the page as changed by the user.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.model.NameValuePair;

/**
 * Search suggestion matched keyword click listener.
 *
 */
final class MatchedAdapterClickListener implements View.OnClickListener {

    final SearchEngineKeywordResultView.SearchKeywordMatchedAdapter adapter;

    MatchedAdapterClickListener(SearchEngineKeywordResultView.SearchKeywordMatchedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (BusinessSdkEnv.ENABLE_REPORT) {
            String[] args = {"result", "6", "enter", "null", "keyword", "null",
                    "url", "null", "location", "0", "ufrom", "2004",
                    "target", "2006"};
        }
        // The row's tag must hold a NameValuePair, and its key is the text that gets searched.
        NameValuePair pair = (NameValuePair) v.getTag();
        // The search is skipped when the page or its controller is missing; otherwise the edit
        // field is collapsed before the search starts.
        if (adapter.owner.getPage() != null && adapter.owner.getPage().getSearchController() != null) {
            ((SearchController) adapter.owner.getPage().getSearchController()).collapseEditWidth();
            adapter.owner.getPage().getSearchController().startSearch(pair.key,
                    SearchController$SearchFrom.search_web);
        }
        ((SearchResultPage) adapter.owner.getPage()).setUserAction(true);
    }
}
