package com.telbenex.business.sdk.search.webview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed engine icon fetch leaves the default logo in place.
 */
final class EngineIconErrorListener implements Response.ErrorListener {
    final SearchWebViewActivity activity;

    EngineIconErrorListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
