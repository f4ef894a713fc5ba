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
            // Position 0 means loaded; 1 and 2 become error codes 0 and 1; other positions reach
            // no callback. response must be non-null.
            if (response.position == 0) {
                listener.onLoaded(response.items, response.loaded);
            } else if (1 == response.position) {
                listener.onError(0);
            } else if (2 == response.position) {
                listener.onError(1);
            }

        }
    }
}
