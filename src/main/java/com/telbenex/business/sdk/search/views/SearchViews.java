/*
 * Holds the view references for one SearchController; the listeners and tasks in this package read
 * its fields directly, for example searchInput, searchIcon and resultList. The constructor stores
 * only the controller, so every view field is null until it is assigned. Code such as
 * IconLoadListener and TrendingDataApplyTask checks controller.views for null before use. Fields
 * without public are visible only inside the package.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.search.views.search_ad_card.SearchAdCardView;
import com.telbenex.business.sdk.search.views.trending.TrendingView;
import com.telbenex.business.sdk.search.webview.bean.SearchProgressBar;

public final class SearchViews {

    final SearchController controller;
    public View contentView;
    View searchGroup;
    public FrameLayout hintPanel;
    public LinearLayout pagesContainer;
    public FrameLayout leftPanel;
    ImageView searchIcon;
    public FrameLayout rightPanel;
    FrameLayout searchBarLayout;
    public EditText searchInput;
    public LinearLayout voiceContainer;
    public View dividerView;
    SearchFrameLayout frameLayout;
    public SearchWeatherCard weatherCard;
    public SearchListView resultList;
    public LinearLayout suggestionContainer;
    SearchProgressBar progressBar;
    public SearchHistoryView historyView;
    TrendingView trendingView;
    public SearchAdCardView adCardView;
    public FrameLayout adContainer;
    public SearchRecentlyAppView recentAppView;
    View waveBackground;
    public View clearView;
    public TextView footerText;
    public View bottomView;
    public LinearLayout footerContainer;
    public TextView hintText;
    public SearchPageWaveView waveView;
    public TextView titleText;
    LinearLayout searchIconContainer;

    public SearchViews(SearchController controller) {
        this.controller = controller;
    }
}
