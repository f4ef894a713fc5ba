/*
 * Handles a successful Volley logo download. It shows the Bitmap in the row and stores it in
 * engine.icon, so a later build of that engine's row shows the stored icon and sends no new
 * request.
 */
package com.telbenex.business.sdk.search.views.search_options;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;

final class LogoResponseListener implements Response.Listener {
    final ChoiceSearchEngineActivity activity;
    final ImageView logoView;
    final SearchEngineInfo engine;

    LogoResponseListener(ChoiceSearchEngineActivity activity, ImageView logoView, SearchEngineInfo engine) {
        this.activity = activity;
        this.logoView = logoView;
        this.engine = engine;
    }

    @Override
    public final void onResponse(Object response) {
        Bitmap resp = (Bitmap) response;
        logoView.setImageBitmap(resp);
        engine.icon = resp;
    }
}
