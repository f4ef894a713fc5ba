/*
 * LinearLayout that shows a fixed number of news rows. It adds every adapter row as a child view
 * directly and does not use a scrolling list. onSuccess is the only callback that does any work:
 * it sets the news count on the adapter and then builds each row. The other callbacks do nothing,
 * and loadMore always returns false, so this view never asks for more pages.
 */
package com.telbenex.business.sdk.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telbenex.business.sdk.search.views.SearchListViewAdapter;
import com.telbenex.business.sdk.search.views.news.NewsLoadListener;
import com.telbenex.business.sdk.search.views.news.SearchNewsListViewDataProvider;

/**
 * @Description 新闻列表view的父layout
 */
public class FixNumNewsView extends LinearLayout implements NewsDataCallback, NewsLoadListener {
    // 模块中的缺省view,不随着刷新变化，只有无网络或无数据时才显示
    private View emptyView;
    /**
     * Must be non-null before onSuccess runs, because onSuccess uses it with no null check.
     */
    private SearchListViewAdapter adapter;

    public FixNumNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixNumNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the previous empty view but, unlike the list frames, does not attach the new view to
     * anything.
     */
    private void setEmptyView(View view) {
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        emptyView = view;
    }

    @Override
    public final void onSuccess(int newsNum, int lastPosition, SearchNewsListViewDataProvider.SuccessType mType) {
        // The count is set first so that getCount reflects newsNum. Each row is built with a null
        // convertView, so it is always a new view. Rows are appended, so a second call adds new
        // rows after the existing children. lastPosition and mType are ignored.
        adapter.setNewsCount(newsNum);
        for (int i = 0; i < adapter.getCount(); i++) {
            View childView = adapter.getView(i, null, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            this.addView(childView, layoutParams);
        }
    }

    @Override
    public final void setRefreshing(boolean refreshing) {

    }

    /**
     * Always false: this layout does no paging.
     */
    @Override
    public final boolean loadMore() {
        return false;
    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onFreshSuccess(int updateNumber, SearchNewsListViewDataProvider.SuccessType successType) {

    }

    @Override
    public final void onFail(SearchNewsListViewDataProvider.FailType failType, int errorCode) {

    }
}
