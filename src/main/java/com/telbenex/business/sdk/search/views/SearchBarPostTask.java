/*
 * Runnable that calls SearchBar.refreshIfPending on the search bar it holds directly.
 */
package com.telbenex.business.sdk.search.views;

final class SearchBarPostTask implements Runnable {

    final SearchBar searchBar;

    SearchBarPostTask(final SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void run() {
        SearchBar.refreshIfPending(searchBar);
    }
}
