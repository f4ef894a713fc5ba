/*
 * Sets the controller's icon from a search engine model. When the model yields no bitmap, it falls
 * back to the icon created for a null model.
 */
package com.telbenex.business.sdk.search.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.ui.SearchUiHelper;

final class SearchIconUpdateTask implements Runnable {

    final SearchController controller;
    final SearchEngineInfo model;

    SearchIconUpdateTask(final SearchController controller,
            final SearchEngineInfo model) {
        this.controller = controller;
        this.model = model;
    }

    @Override
    public final void run() {
        CachedIcon cachedIcon = controller.createEngineIcon(model);
        Bitmap bm = cachedIcon.bitmap;
        if (bm != null) {
            Drawable drawable = SearchUiHelper.createIconDrawable(bm);
            controller.views.searchIcon.setImageDrawable(drawable);
        } else {
            cachedIcon = controller.createEngineIcon(null);
            controller.views.searchIcon.setImageDrawable(SearchUiHelper.createIconDrawable(cachedIcon.bitmap));
        }
        // The tag is set in both branches, to the CachedIcon whose bitmap is shown.
        controller.views.searchIcon.setTag(cachedIcon);
    }
}
