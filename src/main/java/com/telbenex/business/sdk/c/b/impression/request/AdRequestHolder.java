/*
 * Holds a mutable SearchFlags request that the load callbacks pass to AdResultDispatcher together
 * with the listener.
 */
package com.telbenex.business.sdk.c.b.impression.request;

import com.telbenex.business.sdk.SearchFlags;

/**
 *
 * search广告请求的holder，持有request
 */
public final class AdRequestHolder {
    public SearchFlags request;

    public AdRequestHolder(SearchFlags request) {
        this.request = request;
    }
}
