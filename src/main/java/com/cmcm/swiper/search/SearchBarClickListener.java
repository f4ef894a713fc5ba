/*
 * Handles a tap on the search layout. It first notifies the optional search listener, then starts
 * the swipe service with code 2 and the search bar's tag, then asks the theme listener to update.
 * layout.searchBar and layout.iThemeLayout are dereferenced without checks, so initViews and
 * setIThemeLayout must have run before any tap.
 */
package com.cmcm.swiper.search;

import android.view.View;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.telbenex.business.sdk.SearchItem;

final class SearchBarClickListener implements View.OnClickListener {
    final SwipeSearchLayout layout;

    SearchBarClickListener(SwipeSearchLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {

        if (null != layout.searchListener) {
            layout.searchListener.onSearchClicked();
        }
        // The two branches differ only in the item passed: an untagged bar starts the service with
        // null, and a tagged bar must hold a SearchItem or the cast throws.
        if (layout.searchBar.getTag() == null) {
            ModuleRegistry.getInstance().getModule();
            SwipeHelper.getInstance().swipeApi.startSwipeService(null, 2);
            layout.iThemeLayout.onThemeUpdate();

        } else {
            SearchItem search = (SearchItem) layout.searchBar.getTag();
            ModuleRegistry.getInstance().getModule();
            SwipeHelper.getInstance().swipeApi.startSwipeService(search, 2);
            layout.iThemeLayout.onThemeUpdate();
        }

    }
}
