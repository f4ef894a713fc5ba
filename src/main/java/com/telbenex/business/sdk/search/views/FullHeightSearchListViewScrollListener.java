/*
 * Keeps a FullHeightSearchListView's scroll fields in step with the list. Each onScroll recomputes
 * scrollOffset from the adapter, shows or hides the up button against scrollThreshold, and raises
 * the headerTop and maxHeaderTop marks, which only grow. A scroll-state change with the last item
 * visible and the footer off child 0 calls checkNetworkTimeout.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener for a FullHeightSearchListView. It checks the network timeout at the end of the
 * list and drives the up button and header tracking.
 */
final class FullHeightSearchListViewScrollListener implements AbsListView.OnScrollListener {

    final FullHeightSearchListView listView;

    FullHeightSearchListViewScrollListener(FullHeightSearchListView listView) {
        this.listView = listView;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        FullHeightSearchListView searchListView;
        if(null != (searchListView = this.listView).footerView) {
            int fixedViewCount = searchListView.getHeaderViewsCount() + searchListView.getFooterViewsCount();
            // Skips the check when the child count equals the header plus footer count, which is
            // the case when no data rows are laid out.
            if(searchListView.getChildCount() != fixedViewCount) {
                int displayedChild = searchListView.footerView.getDisplayedChild();
                int lastVisiblePosition = searchListView.getLastVisiblePosition();
                int lastIndex = view.getCount() - 1;
                // Example: with 20 items, the check fires only while position 19 is visible and
                // the footer shows a child other than index 0.
                if(displayedChild != 0 && lastVisiblePosition == lastIndex) {
                    searchListView.checkNetworkTimeout();
                }
            }
        }

    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        FullHeightSearchListView searchListView;
        (searchListView = this.listView).scrollOffset = 0;
        int headerCount = searchListView.getHeaderViewsCount();
        // Converts the list position to an adapter index. With 1 header and firstVisibleItem 0 the
        // index is -1, so the header is on top and the up button hides.
        int position = firstVisibleItem - headerCount;
        if(position >= 0) {
            searchListView.scrollOffset = searchListView.adapter.getItemOffset(position);
            if(searchListView.scrollOffset >= searchListView.scrollThreshold) {
                searchListView.setUpButtonVisibility(true);
            } else {
                searchListView.setUpButtonVisibility(false);
            }
        } else {
            searchListView.setUpButtonVisibility(false);
        }

        // headerTop keeps the furthest last visible position reached so far.
        searchListView.headerTop = Math.max(searchListView.headerTop, searchListView.getLastVisiblePosition());
        if(firstVisibleItem == 0) {
            int top = -1;
            View firstChild;
            if((firstChild = view.getChildAt(0)) != null) {
                // The negated top is how far the first row has scrolled above the list's top edge;
                // -1 remains when there is no child.
                top = -firstChild.getTop();
            }

            searchListView.maxHeaderTop = Math.max(searchListView.maxHeaderTop, top);
        }

    }
}
