/*
 * Exposes a search bar widget to its host: the root and content views, the icon, mask and bar
 * parts, and whether search, tips, animation and the launcher search are active.
 */
package com.telbenex.business.sdk;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.telbenex.business.sdk.search.views.SearchBar;
import com.telbenex.business.sdk.search.views.SearchMaskView;

public interface SearchBarView2 extends SdkClient {
    View getView();

    View getContentView();

    boolean isSearchEnabled();

    boolean isTipsEnabled();

    boolean isAnimating();

    /**
     * Whether the launcher's own search is open over the desktop.
     */
    boolean isSearchShowing();

    ImageView getIconView();

    SearchMaskView getMaskView();

    SearchBar getSearchBar();

    Drawable getIconDrawable();
}
