/*
 * Does the same scroll bookkeeping as the full-height list's listener, but for a SearchListView
 * whose counts and positions come from getRefreshableView(). It tracks scrollOffset and the up
 * button against scrollThreshold and raises headerTop and maxHeaderTop. On a scroll-state change
 * with the last item visible and the footer off child 0, it calls checkNetworkTimeout.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;
import android.widget.AbsListView;

final class SearchListViewScrollListener implements AbsListView.OnScrollListener {
	final SearchListView listView;

	SearchListViewScrollListener(SearchListView listView) {
		this.listView = listView;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		SearchListView searchListView;
		if(null != (searchListView = this.listView).footerView) {
			// Header and footer counts come from the inner list, while getChildCount is taken on
			// the SearchListView itself.
			int fixedViewCount = searchListView.getRefreshableView().getHeaderViewsCount() + searchListView.getRefreshableView().getFooterViewsCount();
			if(searchListView.getChildCount() != fixedViewCount) {
				int displayedChild = searchListView.footerView.getDisplayedChild();
				int lastVisiblePosition = searchListView.getRefreshableView().getLastVisiblePosition();
				int lastIndex = view.getCount() - 1;
				if(displayedChild != 0 && lastVisiblePosition == lastIndex) {
					searchListView.checkNetworkTimeout();
				}
			}
		}

	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		SearchListView searchListView;
		(searchListView = this.listView).scrollOffset = 0;
		int headerCount = searchListView.getRefreshableView().getHeaderViewsCount();
		// Example: 2 headers and firstVisibleItem 5 give adapter index 3 for getItemOffset; a
		// negative index hides the up button.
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

		searchListView.headerTop = Math.max(searchListView.headerTop, searchListView.getRefreshableView().getLastVisiblePosition());
		if(firstVisibleItem == 0) {
			int top = -1;
			View firstChild;
			if((firstChild = view.getChildAt(0)) != null) {
				top = -firstChild.getTop();
			}

			// maxHeaderTop only grows. It keeps the furthest the first row has scrolled above the
			// top, and uses -1 when no child exists.
			searchListView.maxHeaderTop = Math.max(searchListView.maxHeaderTop, top);
		}

	}
}
