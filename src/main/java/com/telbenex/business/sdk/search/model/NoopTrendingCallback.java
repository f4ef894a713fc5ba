/*
 * Listener that TrendingRepository.refresh hands to a TrendingLoadTask, so a refresh runs the
 * whole load-and-cache path with no caller waiting for the outcome. Both of its callbacks end
 * without any lasting effect.
 */
package com.telbenex.business.sdk.search.model;

import com.telbenex.business.sdk.SearchMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新热搜时使用的回调，不做任何处理。
 *
 */
final class NoopTrendingCallback implements TrendingRequestListener {

    final TrendingRepository owner;

    final SearchMarker client;

    NoopTrendingCallback(TrendingRepository owner) {
        this.owner = owner;
        this.client = null;
    }

    @Override
    public final void onResult(List<TrendingSearchData> results, boolean isFromCache) {
        // A non-null result is copied into a local list that is then dropped.
        List<TrendingSearchData> tmp = new ArrayList<>();
        if (results != null) {
            tmp.addAll(results);
        }
    }

    @Override
    public final void onError(int errCode) {
    }
}
