/*
 * Handles a successful Volley response for one engine's icon by casting the payload to a Bitmap
 * and storing it as that engine's icon.
 */
package com.telbenex.business.sdk.search.views;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;

/**
 * Listener to download icon for engines.
 *
 *
 */
final class EngineIconListener implements Response.Listener {

    final SearchEngineInfo engine;
    final SearchEngineManager manager;

    EngineIconListener(SearchEngineManager manager, SearchEngineInfo engine) {
        this.manager = manager;
        this.engine = engine;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast assumes the request produced a Bitmap; any other payload type throws
        // ClassCastException here.
        Bitmap icon = (Bitmap) response;
        engine.icon = icon;
    }
}
