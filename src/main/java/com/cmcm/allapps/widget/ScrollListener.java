/*
 * Copies the list's first visible row and visible row count into the SideBar on each scroll and
 * redraws the bar only when either value changed.
 */
package com.cmcm.allapps.widget;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {

	final AllAppView mainView;

	ScrollListener(AllAppView mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (mainView.sideBar != null) {
			SideBar sideBar = mainView.sideBar;
			// Skipping unchanged values avoids one redraw per scroll frame.
			if (firstVisibleItem != sideBar.firstVisible || visibleItemCount != sideBar.visibleCount) {
				sideBar.firstVisible = firstVisibleItem;
				sideBar.visibleCount = visibleItemCount;
				sideBar.invalidate();
			}
		}
	}

}
