/*
 * Takes a SearchResult and posts an AdResultDispatcher with zero delay through DelayedTaskPoster,
 * so the listener is called from the posted task, not inside onResult; holder and listener are
 * passed on unchanged.
 */
package com.telbenex.business.sdk.c.b.impression.request;

import com.telbenex.business.sdk.ResultCallback;
import com.telbenex.business.sdk.SearchResult;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

public final class AdLoadCallbackD implements ResultCallback {
    final AdRequestHolder holder;

    final AdLoadListener listener;

    public AdLoadCallbackD(AdRequestHolder holder, AdLoadListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onResult(SearchResult response) {
        DelayedTaskPoster.post(0, new AdResultDispatcher(holder, listener, response));
    }
}
