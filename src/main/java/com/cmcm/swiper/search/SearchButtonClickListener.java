/*
 * Handles a tap on the search button in the same order as the bar listener (notify listener, start
 * service, update theme), but starts the swipe service with code 1 instead of 2.
 */
package com.cmcm.swiper.search;

import android.view.View;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.telbenex.business.sdk.SearchItem;

final class SearchButtonClickListener implements View.OnClickListener {

    final SwipeSearchLayout layout;

    SearchButtonClickListener(SwipeSearchLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {

        if (null != layout.searchListener) {
            layout.searchListener.onSearchClicked();
        }
        ModuleRegistry.getInstance().getModule();
        // An untagged bar passes null. A tag of any type other than SearchItem throws
        // ClassCastException at the cast.
        SwipeHelper.getInstance().swipeApi.startSwipeService(
                layout.searchBar.getTag() == null ? null
                        : (SearchItem) layout.searchBar.getTag(),
                1);
        layout.iThemeLayout.onThemeUpdate();
    }

}
