/*
 * Receives the SearchResult of a news load, refresh or load-more.
 */
package com.telbenex.business.sdk;

public interface ResultCallback {
    void onResult(SearchResult searchResult);
}
