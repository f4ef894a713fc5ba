package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.SdkStringIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.search.views.trending.TrendingGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The trending words above the search history, six at a time. The refresh button spins once and
 * shows the next six; a tap on a word searches it.
 */
public class SearchTrendingView extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final int PAGE = 6;

    List<TrendingSearchData> items;
    int nextIndex;
    boolean loading;
    ImageView refreshIcon;
    private TrendingGridView gridView;
    private SearchController controller;
    private List<TrendingSearchData> shown = new ArrayList<TrendingSearchData>();

    public SearchTrendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((TextView) findViewById(ViewIds.search_history_trending_title))
                .setText(getResources().getString(SdkStringIds.search_everyone_search));
        refreshIcon = (ImageView) findViewById(ViewIds.refresh);
        findViewById(ViewIds.refresh_layout).setOnClickListener(this);
        gridView = (TrendingGridView) findViewById(ViewIds.trending_gridview);
        gridView.setIsTrending(false);
        gridView.setOnItemClickListener(this);
    }

    public void setSearchController(SearchController controller) {
        this.controller = controller;
        gridView.setController(controller);
    }

    /**
     * Shows the six words from nextIndex on, wrapping at the end, and moves nextIndex past them.
     */
    public void refreshItems() {
        shown = new ArrayList<TrendingSearchData>();
        if (items != null && !items.isEmpty()) {
            int count = Math.min(PAGE, items.size());
            for (int i = 0; i < count; i++) {
                shown.add(items.get((nextIndex + i) % items.size()));
            }
            nextIndex = (nextIndex + count) % items.size();
        }
        gridView.setData(shown, false);
        setVisibility(shown.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (loading) {
            return;
        }
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(500L);
        spin.setInterpolator(new LinearInterpolator());
        spin.setAnimationListener(new SearchTrendingViewAnimationListener(this));
        refreshIcon.startAnimation(spin);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (controller != null && position < shown.size()) {
            TrendingSearchData data = shown.get(position);
            controller.startSearch(data.url, data.query, SearchController$SearchFrom.search_trending);
        }
    }
}
