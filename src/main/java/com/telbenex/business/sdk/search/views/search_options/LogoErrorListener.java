/*
 * Handles a failed logo download from Volley by putting the default engine logo back into the
 * row's ImageView, so the row never keeps a broken image.
 */
package com.telbenex.business.sdk.search.views.search_options;

import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telbenex.business.sdk.R;

final class LogoErrorListener implements Response.ErrorListener {
    final ChoiceSearchEngineActivity activity;
    final ImageView logoView;

    LogoErrorListener(ChoiceSearchEngineActivity activity, ImageView logoView) {
        this.activity = activity;
        this.logoView = logoView;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        logoView.setImageResource(R.drawable.default_search_engine_logo);
    }
}
