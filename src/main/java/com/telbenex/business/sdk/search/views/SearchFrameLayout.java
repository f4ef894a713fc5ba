/*
 * Hosts the search page's trending panel and recent-app panel, and passes touch events to a
 * gesture detector built around a refresh task. setController must be called after inflation; it
 * inflates the recent-apps stub and hands the controller to both panels. Each time the layout
 * becomes visible, it pulls trending data from the SDK's search bar and hides the trending panel
 * when there is none. It resets the panel's rotation only when the query list differs, and forces
 * the recent-app panel to rebind and refresh.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.TrendingSearchData;

import java.util.List;

public class SearchFrameLayout extends LinearLayout
{

    private SearchTrendingView trendingView;
    private SearchRecentlyAppView recentlyAppView;

    public SearchFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initGestures();
    }

    public SearchFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initGestures();
    }

    public SearchFrameLayout(Context context)
    {
        super(context);
        initGestures();
    }

    public void setController(SearchController searchController)
    {
        controller = searchController;
        // A ViewStub can be inflated once and then leaves the hierarchy, so this lookup only
        // succeeds on the first setController call.
        ViewStub stub = (ViewStub) findViewById(ViewIds.search_recently_app_result);
        recentlyAppView = (SearchRecentlyAppView) stub.inflate();
        recentlyAppView.setSearchController(controller);
        recentlyAppView.refresh();
		trendingView = (SearchTrendingView)findViewById(ViewIds.search_history_trending_layout);
        StyleManager.getInstance().applyBackgroundById(trendingView, AttrIds.SearchThemeAttr_search_result_app_bg);
		trendingView.setSearchController(controller);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches the detector consumes stop here; every other touch goes to the normal
        // LinearLayout handling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private GestureDetector gestureDetector;

    SearchController controller;

    private void initGestures() {
        gestureDetector = new GestureDetector(getContext(), new SearchPageGestureListener(new SearchFrameRefreshTask(this)));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == android.view.View.VISIBLE)
        {
			// trendingView is null until setController runs, so visibility changes before wiring
			// skip the trending work.
			if (trendingView != null) {
				SearchBar searchbar =
						BusinessSdkEnv.getInstance().getSDKUIMan().searchBar;
				if (searchbar == null) {
					trendingView.setVisibility(View.GONE);
				} else {
					List<TrendingSearchData> trendings = searchbar
							.getTrendingSearchData();
					if (trendings == null || trendings.size() == 0) {
						trendingView.setVisibility(View.GONE);
					} else {
						// only reset the rotation when the trending list really changed
						boolean same = true;
						// Lists are compared position by position on query text. For example, [a,
						// b] against [a, c] differs at index 1, so the new list is installed and
						// nextIndex goes back to 0. An identical list keeps nextIndex, so the
						// rotation carries on where it was.
						if (trendingView.items == null || trendingView.items.size() == 0
								|| trendingView.items.size() != trendings.size()) {
							same = false;
						} else {
							for (int i = 0; i < trendingView.items.size(); ++i) {
								if (!trendingView.items.get(i).query.equals(
										trendings.get(i).query)) {
									same = false;
									break;
								}
							}
						}
						if (!same) {
							trendingView.items = trendings;
							trendingView.nextIndex = 0;
						}
						trendingView.refreshItems();
					}
				}
			}
            if (recentlyAppView != null) {
                // Setting this flag before refresh makes the panel rebind its recent apps on each
                // show, rather than reuse what it bound before.
                recentlyAppView.setNeedRebindRecentApp(true);

                recentlyAppView.refresh();
            }
        }
    }
}
