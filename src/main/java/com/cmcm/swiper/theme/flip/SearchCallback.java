/*
 * Search listener that dismisses the theme with code 2 when the search entry is clicked.
 */
package com.cmcm.swiper.theme.flip;

import com.cmcm.swiper.search.SearchListener;

public final class SearchCallback implements SearchListener {
    final FlipTheme view;

    public SearchCallback(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void onSearchClicked() {
        this.view.dismiss(2);
    }
}
