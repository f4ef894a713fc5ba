/*
 * Shows up to six trending search entries through TrendingGridViewAdapter, which reads searchData,
 * the rotation offset and the flags directly from this view. A GestureDetector built from a
 * SearchPageGestureListener around GridRefreshRunnable sees touches first, both when intercepting
 * and when handling them. It consumes an event whenever it reports it handled. setData swaps the
 * data, forces fresh item views, picks the starting offset and notifies the adapter; wrapIndex
 * then maps grid positions onto the list.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.views.SearchPageGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TrendingGridView extends GridView {
    private TrendingGridViewAdapter adapter;
    SearchController controller;
    private GestureDetector gestureDetector;
    ArrayList<String> hotQueries;
    public boolean refreshing;
    /**
     * setData clears this so the adapter inflates new item views; the adapter sets it again after
     * building position 5.
     */
    boolean reuseViews = true;
    List<TrendingSearchData> searchData;
    boolean isTrending = true;
    /**
     * Index into searchData of the entry shown in the first cell in trending mode.
     */
    private int currentIndex = 0;

    public TrendingGridView(Context context) {
        super(context);

        init();
    }

    public TrendingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        adapter = new TrendingGridViewAdapter(this);
        setAdapter(adapter);
        gestureDetector = new GestureDetector(getContext(),
                new SearchPageGestureListener(new GridRefreshRunnable(this)));
    }

    public void setController(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Integer.MAX_VALUE >> 2 still fits in a MeasureSpec's size bits, so the AT_MOST spec acts as
     * an effectively unbounded height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take the full height of all its rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (getChildCount() > 0 && searchData != null && searchData.size() == 0) {
        }
    }

    public final void setData(List<TrendingSearchData> dataList, boolean ignoreLastShowPosition) {
        // In trending mode, an empty or null list hides the grid and leaves the old searchData in
        // place. In the other mode, an empty list is stored and the adapter reports no items.
        if (isTrending && (dataList == null || dataList.size() == 0)) {
            if (hotQueries != null) {
                hotQueries.clear();
            }
            setVisibility(GONE);
            return;
        }
        reuseViews = false;
        hotQueries = null;
        searchData = dataList;
        if (isTrending) {
            currentIndex = 0;
            // The saved index from the client's "default" store is reused only when this flag is
            // true. It falls back to 0 when it is past the end of the new list.
            if (ignoreLastShowPosition) {
                currentIndex = DataClientHolder.getInstance().client.readInt("default",
                        "search_last_trend_index", 0);
                if (currentIndex >= searchData.size()) {
                    currentIndex = 0;
                }
            }
        }
        adapter.notifyDataSetChanged();
        setVisibility(VISIBLE);
    }

    /**
     * Example: with offset 4 and six entries, position 3 becomes 7 and then 1. In trending mode
     * searchData must be non-null here; in the other mode positions pass through unchanged.
     */
    public final int wrapIndex(int index) {
        if (isTrending) {
            index += currentIndex;
            if (index >= searchData.size()) {
                index = index % searchData.size();
            }
        }
        return index;
    }

    public void setIsTrending(boolean isTrending) {
        this.isTrending = isTrending;
    }
}
