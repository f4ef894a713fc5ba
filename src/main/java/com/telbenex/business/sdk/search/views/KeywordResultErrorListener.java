/*
 * Error callback for keyword result requests that ignores every failure, so the keyword result
 * view it holds is left unchanged when a request fails.
 */
package com.telbenex.business.sdk.search.views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Keyword search result response error listener.
 *
 */
final class KeywordResultErrorListener implements Response.ErrorListener {

    final SearchEngineKeywordResultView view;

    KeywordResultErrorListener(SearchEngineKeywordResultView view) {
        this.view = view;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // do nothing
    }
}
