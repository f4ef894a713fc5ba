package com.telbenex.business.sdk.search.views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener for search engine download responses errors.
 *
 */
final class EngineErrorListener implements Response.ErrorListener {

    final SearchEngineManager manager;

    EngineErrorListener(SearchEngineManager manager) {
        this.manager = manager;
    }

    /**
     * Download errors are ignored, and the engine keeps whatever icon it already had.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // do nothing
    }
}
