/*
 * Receives an ad load outcome: the items with the flag AdResultDispatcher fills from isFromCache,
 * or an error code.
 */
package com.telbenex.business.sdk.c.b.impression.request;

import com.telbenex.business.sdk.NewsItem;

import java.util.List;

public interface AdLoadListener {

    public void onLoaded(List<NewsItem> ads, boolean loaded);

    public void onError(int errorCode);

}
