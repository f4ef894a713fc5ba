/*
 * Second step after TrendingDataLoader: passes the loaded list to the controller's history view,
 * reaching the controller through the loader.
 */
package com.telbenex.business.sdk.search.views;

import java.util.List;

final class TrendingDataSetter implements Runnable {

    final TrendingDataLoader loader;
    final List data;

    TrendingDataSetter(TrendingDataLoader loader, List tradingData) {
        this.loader = loader;
        this.data = tradingData;
    }

    @Override
    public final void run() {
        this.loader.controller.views.historyView.setData(this.data);
    }

}
