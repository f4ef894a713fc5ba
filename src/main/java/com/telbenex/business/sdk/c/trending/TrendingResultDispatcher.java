/*
 * Runnable posted by TrendingSearchLoader.onResult that hands the loaded items to the loader's
 * listener as it stands when the task runs; nothing happens if that listener is null then.
 */
package com.telbenex.business.sdk.c.trending;

import java.util.List;

final class TrendingResultDispatcher implements Runnable {

    final TrendingSearchLoader outer;

    final boolean success;

    final List items;

    TrendingResultDispatcher(TrendingSearchLoader searchLoader, boolean success, List items) {
        this.outer = searchLoader;
        this.success = success;
        this.items = items;
    }

    @Override
    public final void run() {
        if (outer.listener != null) {
            outer.listener.onLoaded(items);
        }
    }
}
