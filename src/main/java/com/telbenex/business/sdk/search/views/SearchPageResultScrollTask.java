/*
 * Runnable that tells the scroll view's controller about a result scroll, and does nothing while
 * no controller is set.
 */
package com.telbenex.business.sdk.search.views;

final class SearchPageResultScrollTask implements Runnable {
	final SearchPageResultScrollView scrollView;

	SearchPageResultScrollTask(SearchPageResultScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public final void run() {
		if(this.scrollView.controller != null) {
			this.scrollView.controller.onResultScrolled();
		}

	}
}
