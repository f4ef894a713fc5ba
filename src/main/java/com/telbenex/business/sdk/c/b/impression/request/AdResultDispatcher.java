/*
 * Runnable that the AdLoadCallback classes post to turn a SearchResult into at most one
 * AdLoadListener call when it runs; with a null listener it does nothing.
 */
package com.telbenex.business.sdk.c.b.impression.request;

import com.telbenex.business.sdk.SearchResult;

final class AdResultDispatcher implements Runnable {
    final AdRequestHolder outer;

    final AdLoadListener listener;
    final SearchResult response;

    AdResultDispatcher(AdRequestHolder holder, AdLoadListener listener, SearchResult searchResult) {
        outer = holder;
        this.listener = listener;
        this.response = searchResult;
    }

    @Override
    public final void run() {
        if (listener != null) {
            // State 0 means loaded; 1 and 2 become error codes 0 and 1; other states reach
            // no callback. response must be non-null.
            if (response.state == 0) {
                // The listener's boolean argument receives the result's isFromCache flag, and
                // items are passed as they are.
                listener.onLoaded(response.items, response.isFromCache);
            } else if (1 == response.state) {
                listener.onError(0);
            } else if (2 == response.state) {
                listener.onError(1);
            }

        }
    }
}
