/*
 * Posted runnable that calls SearchBar.refreshIfPending, reaching the search bar through the event
 * listener that posted it.
 */
package com.telbenex.business.sdk.search.views;

final class SearchBarPendingRefreshTask implements Runnable {

    final SearchBarEventListener eventListener;

    SearchBarPendingRefreshTask(final SearchBarEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public final void run() {
        SearchBar.refreshIfPending(eventListener.searchBar);
    }
}
