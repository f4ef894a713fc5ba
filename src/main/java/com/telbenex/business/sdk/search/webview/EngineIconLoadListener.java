package com.telbenex.business.sdk.search.webview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.ui.SearchUiHelper;

/**
 * A fetched engine icon is kept on the engine and shown in the edit bar.
 */
final class EngineIconLoadListener implements Response.Listener<Bitmap> {
    final SearchWebViewActivity activity;
    final ImageView iconView;
    final SearchEngineInfo engine;

    EngineIconLoadListener(SearchWebViewActivity activity, ImageView iconView,
            SearchEngineInfo engine) {
        this.activity = activity;
        this.iconView = iconView;
        this.engine = engine;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        engine.icon = bitmap;
        iconView.setImageDrawable(SearchUiHelper.createIconDrawable(bitmap));
    }
}
