/*
 * Volley listener for an engine icon download. When the bitmap arrives it becomes the search bar's
 * icon drawable and is stored on the engine. Nothing happens if the controller's views have not
 * been set up, so in that case the bitmap is neither shown nor kept.
 */
package com.telbenex.business.sdk.search.views;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.ui.SearchUiHelper;

final class IconLoadListener implements Response.Listener {
    final SearchController controller;
    final SearchEngineInfo engine;

    IconLoadListener(SearchController controller, SearchEngineInfo engine) {
        this.controller = controller;
        this.engine = engine;
    }

    @Override
    public final void onResponse(Object bitmap) {
        Bitmap icon = (Bitmap) bitmap;
        if (this.controller.views != null) {
            this.controller.views.searchIcon.setImageDrawable(SearchUiHelper.createIconDrawable(icon));
            // The bitmap is kept on the engine only inside this branch, so a response that arrives
            // before the views exist is lost.
            this.engine.icon = icon;
            this.controller.views.searchIcon.setTag(null);
        }
    }
}
