/*
 * A LinearLayout holding a search hint text and a search button. After inflation, initViews finds
 * both children and attaches the click listeners, which read the package-private fields searchBar,
 * iThemeLayout and searchListener directly. setIThemeLayout must be called before any tap or
 * updateVisibility, since both dereference the theme listener unchecked. updateSearchTips, dim and
 * restoreAlpha do nothing until initViews has found the search bar.
 */
package com.cmcm.swiper.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.ThemeListener;

public class SwipeSearchLayout extends LinearLayout {

    /**
     * Both click listeners read this view's tag as a SearchItem and hand it to the swipe service.
     */
    TextView searchBar;
    private ImageButton searchButton;
    private Context context;
    private int sdkVersion;
    ThemeListener iThemeLayout;
    SearchListener searchListener;

    public SwipeSearchLayout(Context context) {
        super(context);
        this.context = context;
        this.sdkVersion = android.os.Build.VERSION.SDK_INT;
    }

    public TextView getSearchbar() {
        return searchBar;
    }

    public SwipeSearchLayout(Context context, AttributeSet arrts) {
        super(context, arrts);
        this.context = context;
        this.sdkVersion = android.os.Build.VERSION.SDK_INT;
    }

    public SwipeSearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.sdkVersion = android.os.Build.VERSION.SDK_INT;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public final void initViews() {
        searchBar = (TextView) findViewById(ViewIds.swipe_search_edit_tips);
        // The bar listener is attached to this layout itself, not to the text view.
        setOnClickListener(new SearchBarClickListener(this));
        searchButton = (ImageButton) findViewById(ViewIds.swipe_search_button);

        searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    public void setIThemeLayout(ThemeListener iThemeLayout) {
        this.iThemeLayout = iThemeLayout;
    }

    public final void updateVisibility() {
        // The layout is shown only while the theme reports busy. Otherwise it is GONE and takes no
        // space in its parent.
        if (iThemeLayout.isThemeBusy()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public final void updateSearchTips() {
        if (searchBar != null) {
            searchBar.setText(context.getResources().getString(StringIds.swipe_search_tips));
        }
    }

    public final void dim() {
        if (null != searchBar) {
            // Halves the alpha of the whole layout, not only the bar. The null check only makes
            // this a no-op before initViews.
            setAlpha(0.5f);
        }
    }

    public final void restoreAlpha() {
        if (null != searchBar) {
            setAlpha(1.0f);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications, because both click
     * listeners check for null.
     */
    public void setonSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }
}
