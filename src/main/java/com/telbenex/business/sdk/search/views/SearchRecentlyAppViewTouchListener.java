/*
 * Touch listener that records whether a gesture on the recently used apps view included a move,
 * but only while the view holds five or more apps.
 */
package com.telbenex.business.sdk.search.views;

import android.view.MotionEvent;
import android.view.View;

final class SearchRecentlyAppViewTouchListener implements View.OnTouchListener {
	final SearchRecentlyAppView recentlyAppView;
	private boolean touchMoved;

	SearchRecentlyAppViewTouchListener(SearchRecentlyAppView recentlyAppView) {
		this.recentlyAppView = recentlyAppView;
		this.touchMoved = false;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		// With a null list or fewer than 5 apps, events pass through and are not tracked.
		if(this.recentlyAppView.apps != null && this.recentlyAppView.apps.size() >= 5) {
			switch(event.getAction()) {
			// The moved flag resets on the first up after a move.
			case MotionEvent.ACTION_UP:
				if(this.touchMoved) {
					String[] reportParams = new String[]{"result", "1", "keyword", null, "location", "0", "ufrom", "0", "target", "0"};

					this.touchMoved = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				this.touchMoved = true;
			}
		}

		// Returning false leaves every event to the view's own handling.
		return false;
	}
}
