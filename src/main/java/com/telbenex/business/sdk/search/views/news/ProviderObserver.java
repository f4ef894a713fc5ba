/*
 * Listener that the provider registers with SearchAdManager when loading starts and unregisters
 * after each reported outcome; it holds only the provider.
 */
package com.telbenex.business.sdk.search.views.news;

import com.telbenex.business.sdk.searchad.SearchAdListener;

final class ProviderObserver implements SearchAdListener {
    final SearchNewsListViewDataProvider provider;

    ProviderObserver(SearchNewsListViewDataProvider provider) {
        this.provider = provider;
    }
}
